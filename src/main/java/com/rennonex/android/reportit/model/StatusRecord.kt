/*
 * Represents an order status option: a status, a title and a nullable checked flag. Gson decodes
 * it, and Android components pass it as a Parcelable. createFromParcel must read what
 * writeToParcel writes, in the same order: two strings, then the encoded flag.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusRecord (
    @SerializedName("OrderStatus") var orderStatus: String? = "",
    @SerializedName("Title") var title: String? = "",
    @SerializedName("isChecked") var isChecked: Boolean? = false): Parcelable {

    companion object CREATOR : Parcelable.Creator<StatusRecord> {
        override fun createFromParcel(parcel: Parcel): StatusRecord {
            return StatusRecord(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<StatusRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderStatus)
        dest.writeString(title)
        // a presence flag precedes the value so that null survives the round trip
        val checked = isChecked
        if (checked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (checked) 1 else 0)
        }
    }
}
