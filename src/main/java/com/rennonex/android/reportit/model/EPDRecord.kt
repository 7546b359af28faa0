package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * How an order is served: its code holds "E" (eat in), "P" (pick up) or "D" (delivery).
 */
data class EPDRecord(
    @SerializedName("Code") var code: String? = "",
    @SerializedName("Title") var title: String? = "",
    @SerializedName("Display") var display: String? = ""
) : Parcelable {

    // The field order here is the parcel layout; createFromParcel reads the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(display)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EPDRecord> {
        override fun createFromParcel(parcel: Parcel): EPDRecord {
            return EPDRecord(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<EPDRecord?> {
            return arrayOfNulls(size)
        }
    }
}
