/*
 * Holds one photo's file names and media id as mapped from JSON by Gson. It flattens them to a
 * Parcel as four strings in a fixed order, which CREATOR reads back in that same order.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Photos(
        @Expose
        @SerializedName("OriginalThumbFileName")
        var OriginalThumbFileName: String = "",

        @Expose
        @SerializedName("FileName")
        var FileName: String = "",

        @Expose
        @SerializedName("ThumbFileName")
        var ThumbFileName: String = "",

        @Expose
        @SerializedName("MediaId")
        var MediaId: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(OriginalThumbFileName)
        writeString(FileName)

        writeString(ThumbFileName)
        writeString(MediaId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photos> = object : Parcelable.Creator<Photos> {
            // The reads follow the write order exactly. Every field is a non-null String when
            // written, so each readString here returns a value that the !! accepts.
            override fun createFromParcel(source: Parcel): Photos = Photos(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )

            override fun newArray(size: Int): Array<Photos?> = arrayOfNulls(size)
        }
    }
}
