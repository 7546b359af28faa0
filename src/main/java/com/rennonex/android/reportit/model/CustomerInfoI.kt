/*
 * Carries a customer's account, name, photo and location fields, which Gson fills from capitalized
 * JSON keys, and passes them between Android components as a Parcelable. writeToParcel writes the
 * eleven strings in constructor order, and CREATOR reads them back by position in that same order,
 * so the two lists must change together.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerInfoI(
    @SerializedName("AccountId")
    var accountId: String? = "",
    @SerializedName("City")
    var city: String? = "",
    @SerializedName("CityId")
    var cityId: String? = "",
    @SerializedName("Country")
    var country: String? = "",
    @SerializedName("CountryId")
    var countryId: String? = "",
    @SerializedName("FirstName")
    var firstName: String? = "",
    @SerializedName("LastName")
    var lastName: String? = "",
    @SerializedName("Photo")
    var photo: String? = "",
    @SerializedName("PhotoThumbFileName")
    var photoThumbFileName: String? = "",
    @SerializedName("State")
    var state: String? = "",
    @SerializedName("StateId")
    var stateId: String? = ""
) : Parcelable {

    /**
     * Parcels carry no keys, so each write here must line up with the constructor argument at the
     * same position; a null property is written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(city)
        parcel.writeString(cityId)
        parcel.writeString(country)
        parcel.writeString(countryId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(photo)
        parcel.writeString(photoThumbFileName)
        parcel.writeString(state)
        parcel.writeString(stateId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfoI> {
        /**
         * Each readString returns the next string written, null included, so reordering either
         * list would silently put values into the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel): CustomerInfoI {
            return CustomerInfoI(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomerInfoI?> {
            return arrayOfNulls(size)
        }
    }
}
