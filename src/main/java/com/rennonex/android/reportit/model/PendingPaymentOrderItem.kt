/*
 * Holds one pending payment order, decoded by Gson from the JSON keys named in the SerializedName
 * annotations, and passes it between Android components as a Parcelable. writeToParcel writes the
 * eleven string fields, then the optional status record, then the optional product list.
 * createFromParcel in the companion reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both sides together. Nested StatusRecord and
 * ProductOrderRecord values are handled by their own writeToParcel and CREATOR.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PendingPaymentOrderItem(
    @SerializedName("SPPndPayOrderId")
    var sPPndPayOrderId: String? = "",
    @SerializedName("ReferenceCode")
    var referenceCode: String? = "",
    @SerializedName("PGFees")
    var pGFees: String? = "",
    @SerializedName("PGFeesFormatted")
    var pGFeesFormatted: String? = "",
    @SerializedName("POrderTotalAmount")
    var pOrderTotalAmount: String? = "",
    @SerializedName("POrderTotalAmountFormatted")
    var pOrderTotalAmountFormatted: String? = "",
    @SerializedName("TotalAmount")
    var totalAmount: String? = "",
    @SerializedName("TotalAmountFormatted")
    var totalAmountFormatted: String? = "",
    @SerializedName("AuthorizationCode")
    var authorizationCode: String? = "",
    @SerializedName("EntryDateTime")
    var entryDateTime: String? = "",
    @SerializedName("LastUpdateDateTime")
    var lastUpdateDateTime: String? = "",
    @SerializedName("StatusRecord")
    var statusRecord: StatusRecord? = null,
    @SerializedName("ProductOrderRecords")
    var productOrderRecords: List<ProductOrderRecord>? = emptyList()
) : Parcelable {
    /**
     * Named CREATOR so that the Android Parcelable mechanism finds it as the static CREATOR field
     * when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<PendingPaymentOrderItem> {
        override fun createFromParcel(parcel: Parcel): PendingPaymentOrderItem {
            return PendingPaymentOrderItem(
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
                parcel.readString(),
                // A leading int flag tells whether the nullable value follows
                if (parcel.readInt() == 0) null else StatusRecord.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // Reads the count written by writeToParcel, then that many records; for two
                    // records the stream holds 1, then 2, then both record payloads.
                    val size = parcel.readInt()
                    val list = ArrayList<ProductOrderRecord>(size)
                    repeat(size) {
                        list.add(ProductOrderRecord.CREATOR.createFromParcel(parcel))
                    }
                    list
                })
        }

        override fun newArray(size: Int): Array<PendingPaymentOrderItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sPPndPayOrderId)
        out.writeString(referenceCode)
        out.writeString(pGFees)
        out.writeString(pGFeesFormatted)
        out.writeString(pOrderTotalAmount)
        out.writeString(pOrderTotalAmountFormatted)
        out.writeString(totalAmount)
        out.writeString(totalAmountFormatted)
        out.writeString(authorizationCode)
        out.writeString(entryDateTime)
        out.writeString(lastUpdateDateTime)
        // Copied to a local because a mutable property cannot be smart-cast after the null check.
        val status = statusRecord
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
        val records = productOrderRecords
        if (records == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A null list writes only 0, while an empty list writes 1 and then size 0, so null and
            // empty stay distinct after a round trip.
            out.writeInt(records.size)
            for (record in records) {
                record.writeToParcel(out, flags)
            }
        }
    }
}
