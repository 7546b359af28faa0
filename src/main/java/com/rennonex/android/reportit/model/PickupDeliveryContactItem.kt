/*
 * Models a contact record mapped from JSON by Gson: name, phone, photo, location ids and names,
 * address and coordinates. Every field is a nullable string that defaults to empty. The record can
 * move between Android components as a Parcelable: it writes all fifteen fields one after another,
 * and CREATOR reads them back by position.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PickupDeliveryContactItem(
        @SerializedName(value = "DPPeopleId")
        var dPPeopleId: String? = "",

        @SerializedName(value = "FirstName")
        var firstName: String? = "",

        @SerializedName(value = "LastName")
        var lastName: String? = "",
        @SerializedName("Phone")
        var phone: String? = "",
        @SerializedName("Photo")
        var photo: String? = "",
        @SerializedName("PhotoThumbFileName")
        var photoThumbFileName: String? = "",

        @SerializedName("CountryId")
        var countryId: String? = "",
        @SerializedName("Country")
        var country: String? = "",

        @SerializedName("StateId")
        var stateId: String? = "",
        @SerializedName("State")
        var state: String? = "",

        @SerializedName("CityId")
        var cityId: String? = "",
        @SerializedName("City")
        var city: String? = "",
        @SerializedName("Address")
        var address: String? = "",

        @SerializedName("Latitude")
        var latitude: String? = "",
        @SerializedName("Longitude")
        var longitude: String? = ""

) : Parcelable {

    /**
     * Joins four parts with a comma and a space, from street to country. Address "A", city "B",
     * state "C" and country "D" give "A, B, C, D", while the empty defaults give ", , , ". The
     * value has no backing field, so it is rebuilt on each read and never written to the parcel.
     */
    val fullAddress: String
        get() = "$address, $city, $state, $country"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // This write order is the contract with createFromParcel. Swapping or adding a field on
        // only one side would shift every later value into the wrong property.
        writeString(dPPeopleId)
        writeString(firstName)

        writeString(lastName)
        writeString(phone)
        writeString(photo)
        writeString(photoThumbFileName)
        writeString(countryId)
        writeString(country)
        writeString(stateId)
        writeString(state)
        writeString(cityId)
        writeString(city)
        writeString(address)
        writeString(latitude)
        writeString(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupDeliveryContactItem> = object : Parcelable.Creator<PickupDeliveryContactItem> {
            // The fifteen reads map by position onto the constructor parameters in declaration
            // order, matching the write sequence. A null written for any field reads back as null.
            override fun createFromParcel(source: Parcel): PickupDeliveryContactItem = PickupDeliveryContactItem(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<PickupDeliveryContactItem?> = arrayOfNulls(size)
        }
    }
}
