/*
 * Holds one parking location, with its code, title, entry time and coordinates, as Gson reads it
 * from JSON, and flattens it into a Parcel so Android components can pass it along. All six
 * fields, coordinates included, are strings. writeToParcel and createFromParcel must keep the same
 * field order because Parcel values carry no names.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ParkingLocRecord (
    @SerializedName("EntryDateTime") var entryDateTime: String? ="",
    @SerializedName("Latitude") var latitude: String? = "",
    @SerializedName("LocCode") var locCode: String? = "",
    @SerializedName("Longitude") var longitude: String? = "",
    @SerializedName("ParkingLocId") var parkingLocId: String? = "",
    @SerializedName("Title") var title: String? = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entryDateTime)
        parcel.writeString(latitude)
        parcel.writeString(locCode)
        parcel.writeString(longitude)
        parcel.writeString(parkingLocId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParkingLocRecord> {
        override fun createFromParcel(parcel: Parcel): ParkingLocRecord {
            // Arguments follow the constructor order, which matches the write order above, with
            // entryDateTime first and title last.
            return ParkingLocRecord(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ParkingLocRecord?> {
            return arrayOfNulls(size)
        }
    }
}
