/*
 * Carries one product order as decoded by Gson, with each property bound to a JSON key through its
 * annotation, and lets Android pass it between components as a Parcelable. writeToParcel flattens
 * the properties into the parcel in constructor order, and CREATOR.createFromParcel reads them
 * back by position, so both sequences must list the fields identically.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductOrderRecord(
    @SerializedName("SPOrderId") var sPOrderId: String? = "",
    @SerializedName("PaymentOption") var paymentOption: String? = "",
    @SerializedName("PaymentOptionTitle") var paymentOptionTitle: String? = "",
    @SerializedName("ReferenceCode") var referenceCode: String? = "",
    @SerializedName("CLCDailyPackageNo") var cLCDailyPackageNo: String? = "",
    @SerializedName("TotalPrice") var totalPrice: String? = "",
    @SerializedName("TotalPriceFormatted") var totalPriceFormatted: String? = "",
    @SerializedName("PaidAmount") var paidAmount: String? = "",
    @SerializedName("PaidAmountFormatted") var paidAmountFormatted: String? = "",
    @SerializedName("PendingAmount") var pendingAmount: String? = "",
    @SerializedName("PendingAmountFormatted") var pendingAmountFormatted: String? = "",
    @SerializedName("IsFullPaid") var isFullPaid: Boolean? = false,
    @SerializedName("PickupDate") var pickupDate: String? = "",
    @SerializedName("AuthorizationCode") var authorizationCode: String? = "",
    @SerializedName("EntryDateTime") var entryDateTime: String? = "",
    @SerializedName("LastUpdateDateTime") var lastUpdateDateTime: String? = ""
) : Parcelable {

    /**
     * Each writeString call accepts a nullable String, so null fields survive the round trip; a
     * new field must be inserted at the same position here and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sPOrderId)
        parcel.writeString(paymentOption)
        parcel.writeString(paymentOptionTitle)
        parcel.writeString(referenceCode)
        parcel.writeString(cLCDailyPackageNo)
        parcel.writeString(totalPrice)
        parcel.writeString(totalPriceFormatted)
        parcel.writeString(paidAmount)
        parcel.writeString(paidAmountFormatted)
        parcel.writeString(pendingAmount)
        parcel.writeString(pendingAmountFormatted)
        // Nullable boolean: a presence flag, followed by the value when present
        val isFullPaid = isFullPaid
        // Traced: null writes only 0, true writes 1 then 1, and false writes 1 then 0.
        if (isFullPaid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFullPaid) 1 else 0)
        }
        parcel.writeString(pickupDate)
        parcel.writeString(authorizationCode)
        parcel.writeString(entryDateTime)
        parcel.writeString(lastUpdateDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOrderRecord> {
        override fun createFromParcel(parcel: Parcel): ProductOrderRecord {
            // Arguments fill the primary constructor by position; the twelfth reads the presence
            // int and reads the value int only when that flag is nonzero, mirroring writeToParcel.
            return ProductOrderRecord(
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
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android calls this to allocate typed arrays when unparcelling arrays or lists of
         * records.
         */
        override fun newArray(size: Int): Array<ProductOrderRecord?> {
            return arrayOfNulls(size)
        }
    }
}
