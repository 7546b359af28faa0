/*
 * Describes one payment gateway as read from JSON and carries it between Android components as a
 * Parcelable. The companion object is itself named CREATOR, which gives the static field Android
 * looks up. createFromParcel reads the five strings in the order writeToParcel writes them.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentGatewayRecord (
@SerializedName("PaymentGatewayId") var paymentGatewayId: String? = "",
@SerializedName("Title") var title: String? = "",
@SerializedName("DisplayTitle") var displayTitle: String? = "",
@SerializedName("PublicKey") var publicKey: String? = "",
@SerializedName("EncryptionKey") var encryptionKey: String? = ""


) : Parcelable {

/**
 * If you reorder these writes, you must reorder the readString calls in createFromParcel the same
 * way.
 */
override fun writeToParcel(parcel: Parcel, flags: Int) {
parcel.writeString(paymentGatewayId)
parcel.writeString(title)
parcel.writeString(displayTitle)
parcel.writeString(publicKey)
parcel.writeString(encryptionKey)
}

override fun describeContents(): Int {
return 0
}

companion object CREATOR : Parcelable.Creator<PaymentGatewayRecord> {
override fun createFromParcel(parcel: Parcel): PaymentGatewayRecord {
return PaymentGatewayRecord(
parcel.readString(),
parcel.readString(),
parcel.readString(),
parcel.readString(),
parcel.readString())
}

override fun newArray(size: Int): Array<PaymentGatewayRecord?> {
return arrayOfNulls(size)
}
}
}
