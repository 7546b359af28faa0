/*
 * Holds one payment gateway option that Gson fills from JSON using the SerializedName keys,
 * including its fee inputs (percentage of principal, fixed amount, card fee) and a final total,
 * and lets it move between Android components as a Parcelable. writeToParcel flattens all fifteen
 * properties in constructor order. CREATOR.createFromParcel reads them back in exactly that order
 * and passes them positionally to the primary constructor, so both sides must change together.
 * Strings go through writeString, which accepts null; nullable Double and Boolean values carry an
 * int flag ahead of the value.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var with a non-null default, so a no-argument constructor exists; a
 * JSON null can still leave a field null, which is why the parcel code flags each numeric and
 * boolean field.
 */
data class AndroidPaymentGatewayItem(

    @SerializedName("PaymentGatewayId")
    var paymentGatewayId: String? = "",

    @SerializedName("Title")
    var title: String? = "",

    @SerializedName("DisplayTitle")
    var displayTitle: String? = "",

    @SerializedName("PublicKey")
    var publicKey: String? = "",

    @SerializedName("PercentageOfPrincipal")
    var percentageOfPrincipal: Double? = 0.0,

    @SerializedName("FixedAmount")
    var fixedAmount: Double? = 0.0,

    @SerializedName("FixedAmountFormatted")
    var fixedAmountFormatted: String? = "",

    @SerializedName("EncryptionKey")
    var encryptionKey: String? = "",

    @SerializedName("AccountName")
    var accountName: String? = "",

    @SerializedName("AccountNumber")
    var accountNumber: String? = "",

    @SerializedName("TransferToPGNote")
    var transferToPGNote: String? = "",

    @SerializedName("IsManualActionRequired")
    var isManualActionRequired: Boolean? = false,

    @SerializedName("isSelected")
    var isSelected: Boolean? = false,

    @SerializedName("cardFees")
    var cardFee : Double ?= 0.0,

    @SerializedName("finalTotalWithPayment")
    var finalTotalWithPayment : Double ?= 0.0

) : Parcelable {

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes is the parcel layout: createFromParcel reads in the same
        // sequence, so reordering or inserting a field here needs the matching change there.
        parcel.writeString(paymentGatewayId)
        parcel.writeString(title)
        parcel.writeString(displayTitle)
        parcel.writeString(publicKey)
        // The value is copied into a local so the null check smart-casts it, since a mutable
        // property cannot be smart-cast. For example, 2.5 is written as int 1 then double 2.5, and
        // null is written as a single int 0.
        val percentageOfPrincipal = this.percentageOfPrincipal
        if (percentageOfPrincipal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(percentageOfPrincipal)
        }
        val fixedAmount = this.fixedAmount
        if (fixedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(fixedAmount)
        }
        parcel.writeString(fixedAmountFormatted)
        parcel.writeString(encryptionKey)
        parcel.writeString(accountName)
        parcel.writeString(accountNumber)
        parcel.writeString(transferToPGNote)
        val isManualActionRequired = this.isManualActionRequired
        if (isManualActionRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean becomes a second int after the flag: true gives 1,1, false gives 1,0, and
            // null gives a single 0.
            parcel.writeInt(if (isManualActionRequired) 1 else 0)
        }
        val isSelected = this.isSelected
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        val cardFee = this.cardFee
        if (cardFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(cardFee)
        }
        val finalTotalWithPayment = this.finalTotalWithPayment
        if (finalTotalWithPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(finalTotalWithPayment)
        }
    }

    /**
     * Named CREATOR so the platform finds it as the static creator field when unparcelling this
     * type.
     */
    companion object CREATOR : Parcelable.Creator<AndroidPaymentGatewayItem> {
        override fun createFromParcel(parcel: Parcel): AndroidPaymentGatewayItem {
            // Arguments are positional and follow writeToParcel's order. Each flagged read
            // consumes the flag int first and reads the value only when the flag is non-zero.
            return AndroidPaymentGatewayItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        /**
         * Used by the framework to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<AndroidPaymentGatewayItem?> {
            return arrayOfNulls(size)
        }
    }

}
