/*
 * Holds one sub-category entry that Gson maps from the JSON keys SPSubCategoryId, Title and
 * ImageFile, and that can be written to and rebuilt from an Android Parcel. writeToParcel writes
 * the three strings in field order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so reordering either side silently swaps values.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubCategoryRecord(
        @SerializedName("SPSubCategoryId")
        var sPSubCategoryId: String? = "",
        @SerializedName("Title")
        var title: String? = "",
        @SerializedName("ImageFile")
        var imageFile: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sPSubCategoryId)
        parcel.writeString(title)
        parcel.writeString(imageFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubCategoryRecord> {
        override fun createFromParcel(parcel: Parcel): SubCategoryRecord {
            return SubCategoryRecord(parcel)
        }

        override fun newArray(size: Int): Array<SubCategoryRecord?> {
            return arrayOfNulls(size)
        }
    }
}
