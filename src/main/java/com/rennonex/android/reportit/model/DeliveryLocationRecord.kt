/*
 * Carries a delivery location's country, state and city ids and names, a street address and
 * coordinates, read from JSON by Gson. It is passed between Android components as a Parcelable,
 * with all nine nullable strings written and read in declaration order.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryLocationRecord (
    @SerializedName("CountryId") var countryId:String? = "",
    @SerializedName("Country") var country:String? = "",
    @SerializedName("StateId") var stateId:String? = "",
    @SerializedName("State") var state:String? = "",
    @SerializedName("CityId") var cityId:String? = "",
    @SerializedName("City") var city:String? = "",
    @SerializedName("Address") var address:String? = "",
    @SerializedName("Latitude") var latitude:String? = "",
    @SerializedName("Longitude") var longitude:String? = ""
):Parcelable{

    /**
     * Latitude and longitude stay strings, so nothing is parsed as a number here; the write order
     * must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryId)
        parcel.writeString(country)
        parcel.writeString(stateId)
        parcel.writeString(state)
        parcel.writeString(cityId)
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryLocationRecord> {
        override fun createFromParcel(parcel: Parcel): DeliveryLocationRecord {
            // readString can return null and every parameter is nullable, so each field
            // round-trips unchanged, nulls included.
            return DeliveryLocationRecord(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DeliveryLocationRecord?> {
            return arrayOfNulls(size)
        }
    }
}
