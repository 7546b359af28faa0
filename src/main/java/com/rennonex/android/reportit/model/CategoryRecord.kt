/*
 * Holds one category that Gson fills from JSON (id, title, image file) and passes it between
 * Android components as a Parcelable. writeToParcel writes the three strings, and CREATOR reads
 * them back in the same order.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryRecord(

    @SerializedName("SPCategoryId")
    var sPCategoryId: String? = "",

    @SerializedName("Title")
    var title: String? = "",

    @SerializedName("ImageFile")
    var imageFile: String? = "",



) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // This sequence must match createFromParcel. writeString accepts null, so no presence flag
        // is needed.
        parcel.writeString(sPCategoryId)
        parcel.writeString(title)
        parcel.writeString(imageFile)

    }

    companion object CREATOR : Parcelable.Creator<CategoryRecord> {

        override fun createFromParcel(parcel: Parcel): CategoryRecord {
            // Positional arguments map to id, title and image file in the order they were written.
            return CategoryRecord(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CategoryRecord?> {
            return arrayOfNulls(size)
        }
    }

}
