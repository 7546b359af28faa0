/*
 * Maps one vehicle colour from the Color and ColorId JSON keys and makes it Parcelable, so it can
 * be written to a Parcel and rebuilt from one.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VehicleColor(
        @SerializedName("Color")
        var color: String? = "",
        @SerializedName("ColorId")
        var colorId: String? = ""
) : Parcelable {
    /**
     * Reads color and then colorId, mirroring writeToParcel, so both sides must change together
     * when a field is added.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(colorId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleColor> {
        override fun createFromParcel(parcel: Parcel): VehicleColor {
            return VehicleColor(parcel)
        }

        override fun newArray(size: Int): Array<VehicleColor?> {
            return arrayOfNulls(size)
        }
    }
}
