/*
 * Holds one city record that Gson fills from JSON keys such as "CityId" and "City", and lets it
 * pass between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * use the same field order, so a new field needs matching changes in both.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CityItem(

    @SerializedName("CountryId")
    var countryId: String? = "",

    @SerializedName("StateId")
    var stateId: String? = "",

    @SerializedName("CityId")
    var cityId: String? = "",

    @SerializedName("City")
    var city: String? = "",

    @SerializedName("IsServiceAvailable")
    var isServiceAvailable: String? = "",

    @SerializedName("isSelected")
    var isChecked: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryId)
        parcel.writeString(stateId)
        parcel.writeString(cityId)
        parcel.writeString(city)
        parcel.writeString(isServiceAvailable)
        // Nullable Boolean: a presence flag, followed by the value when present
        val isChecked = this.isChecked
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0.
        if (isChecked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isChecked) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityItem> {
        override fun createFromParcel(parcel: Parcel): CityItem {
            // Arguments are read left to right in the order they were written; the last one reads
            // the flag and reads a value only when the flag is nonzero.
            return CityItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CityItem?> {
            return arrayOfNulls(size)
        }
    }

}
