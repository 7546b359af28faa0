/*
 * Carries a pending total and its formatted display text, both non-null. Both travel through a
 * Parcel as two strings in a fixed order.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PendingAmountRecord (
@SerializedName("TotalPendingAmount") var TotalPendingAmount: String,
@SerializedName("TotalPendingAmountFormatted") var TotalPendingAmountFormatted: String

) : Parcelable {

override fun writeToParcel(parcel: Parcel, flags: Int) {
parcel.writeString(TotalPendingAmount)
parcel.writeString(TotalPendingAmountFormatted)
}

override fun describeContents(): Int {
return 0
}

companion object CREATOR : Parcelable.Creator<PendingAmountRecord> {
override fun createFromParcel(parcel: Parcel): PendingAmountRecord {
// The !! asserts each string is non-null, so a parcel that holds a null string throws
// NullPointerException here.
return PendingAmountRecord(
parcel.readString()!!,
parcel.readString()!!)
}

override fun newArray(size: Int): Array<PendingAmountRecord?> {
return arrayOfNulls(size)
}
}
}
