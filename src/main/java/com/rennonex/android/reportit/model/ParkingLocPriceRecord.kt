/*
 * Holds one price tier of a parking location, a price for the duration range DurationFrom to
 * DurationTo, as Gson reads it from JSON, and passes it between Android components as a
 * Parcelable. The parcel layout is positional, so createFromParcel must read the two nullable
 * durations and then the two strings in exactly the order writeToParcel writes them.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ParkingLocPriceRecord (
    @SerializedName("DurationFrom") var durationFrom: Int? = 0,
    @SerializedName("DurationTo") var durationTo: Int? = 0,
    @SerializedName("ParkingLocPriceId") var parkingLocPriceId: String? = "",
    @SerializedName("Price") var price: String? = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag (0/1) followed by the value
        val durationFrom = this.durationFrom
        if (durationFrom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationFrom)
        }
        val durationTo = this.durationTo
        if (durationTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationTo)
        }
        parcel.writeString(parkingLocPriceId)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParkingLocPriceRecord> {
        override fun createFromParcel(parcel: Parcel): ParkingLocPriceRecord {
            // Each duration reads its flag first and reads a value only when the flag is nonzero,
            // so a null duration comes back as null rather than 0; for example, durationFrom =
            // null and durationTo = 30 are written as 0, 1, 30 before the strings.
            return ParkingLocPriceRecord(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ParkingLocPriceRecord?> {
            return arrayOfNulls(size)
        }
    }
}
