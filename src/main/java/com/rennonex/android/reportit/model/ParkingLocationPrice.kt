/*
 * Holds one price band for a parking location. Gson fills it from the JSON keys in the
 * annotations, and Android components pass it to each other as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: the two nullable durations, each behind
 * a 0/1 presence flag, and then five strings.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class also has a no-argument constructor with zero
 * durations and empty strings.
 */
data class ParkingLocationPrice(

@SerializedName("DurationFrom") var durationFrom: Int? = 0,
@SerializedName("DurationTo") var durationTo: Int? = 0,
@SerializedName("EntryDateTime") var entryDateTime: String? = "",
@SerializedName("ParkingLocId") var parkingLocId: String? = "",
@SerializedName("ParkingLocPriceId") var parkingLocPriceId: String? = "",
@SerializedName("Price") var price: String? = "",
@SerializedName("PriceFormatted") var priceFormatted: String? = ""

) : Parcelable {

override fun writeToParcel(parcel: Parcel, flags: Int) {
// A null duration is written as the single flag 0. A value is written as the flag 1 followed by
// the int, so durationFrom 30 becomes 1, 30.
if (durationFrom == null) {
parcel.writeInt(0)
} else {
parcel.writeInt(1)
parcel.writeInt(durationFrom!!)
}
if (durationTo == null) {
parcel.writeInt(0)
} else {
parcel.writeInt(1)
parcel.writeInt(durationTo!!)
}
// The five strings follow in constructor order, which is the order the five readString calls
// expect.
parcel.writeString(entryDateTime)
parcel.writeString(parkingLocId)
parcel.writeString(parkingLocPriceId)
parcel.writeString(price)
parcel.writeString(priceFormatted)
}

override fun describeContents(): Int {
return 0
}

companion object {

@JvmField
val CREATOR = object : Parcelable.Creator<ParkingLocationPrice> {
override fun createFromParcel(parcel: Parcel): ParkingLocationPrice {
// A leading 0 marks a null duration, otherwise the value follows
return ParkingLocationPrice(
if (parcel.readInt() == 0) null else parcel.readInt(),
if (parcel.readInt() == 0) null else parcel.readInt(),
parcel.readString(),
parcel.readString(),
parcel.readString(),
parcel.readString(),
parcel.readString())
}

override fun newArray(size: Int): Array<ParkingLocationPrice?> {
return arrayOfNulls(size)
}
}
}
}
