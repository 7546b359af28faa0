/*
 * Carries one unit that Gson maps from UnitId, Title and FullName, and parcels it as three
 * strings. CREATOR calls the Parcel constructor, which must read in the exact order writeToParcel
 * writes. A null field is written as a null string and read back as null, not as the empty-string
 * default.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnitRecord(
        @SerializedName("UnitId")
        var unitId: String? = "",
        @SerializedName("Title")
        var title: String? = "",
        @SerializedName("FullName")
        var fullName: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitId)
        parcel.writeString(title)
        parcel.writeString(fullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnitRecord> {
        override fun createFromParcel(parcel: Parcel): UnitRecord {
            return UnitRecord(parcel)
        }

        override fun newArray(size: Int): Array<UnitRecord?> {
            return arrayOfNulls(size)
        }
    }
}
