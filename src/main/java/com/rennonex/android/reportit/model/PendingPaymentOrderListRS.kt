/*
 * Holds a pending-payment order list response that Gson fills from JSON keys, and makes it
 * Parcelable so it can be passed between Android components. The parcel carries no field names, so
 * writeToParcel and CREATOR.createFromParcel must keep the same order: record count, each record,
 * the flagged amount record, the flagged status, then the message.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PendingPaymentOrderListRS(
        @SerializedName("Records")
        var record: MutableList<OrderItem> = arrayListOf(),
        @SerializedName("PendingAmountRecord")
        var pendingAmountRecord: PendingAmountRecord? = null,
        @Expose
        @SerializedName("Status")
        var status: Boolean? = false,
        @Expose
        @SerializedName("Message")
        var message: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    // Nullable values are preceded by an int flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count comes first so the reader knows how many records to rebuild; an empty list
        // writes only 0.
        writeInt(record.size)
        for (item in record) {
            item.writeToParcel(this, flags)
        }
        val amountRecord = pendingAmountRecord
        if (amountRecord == null) {
            writeInt(0)
        } else {
            writeInt(1)
            amountRecord.writeToParcel(this, flags)
        }
        val currentStatus = status
        if (currentStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A non-null status takes two ints: true is written as 1 then 1, false as 1 then 0,
            // and null as a single 0.
            writeInt(if (currentStatus) 1 else 0)
        }
        writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingPaymentOrderListRS> = object : Parcelable.Creator<PendingPaymentOrderListRS> {
            override fun createFromParcel(source: Parcel): PendingPaymentOrderListRS {
                val size = source.readInt()
                // Capacity is presized from the count, and records are read in the order they were
                // written.
                val records = ArrayList<OrderItem>(size)
                for (i in 0 until size) {
                    records.add(OrderItem.CREATOR.createFromParcel(source))
                }
                val amountRecord = if (source.readInt() == 0) null else PendingAmountRecord.CREATOR.createFromParcel(source)
                // The first int is the null flag, and a second int is read as the Boolean only
                // when that flag is non-zero.
                val status = if (source.readInt() != 0) source.readInt() != 0 else null
                val message = source.readString()
                return PendingPaymentOrderListRS(records, amountRecord, status, message)
            }

            override fun newArray(size: Int): Array<PendingPaymentOrderListRS?> = arrayOfNulls(size)
        }
    }
}
