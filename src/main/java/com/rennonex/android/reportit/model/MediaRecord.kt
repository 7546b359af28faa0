/*
 * Describes one stored media item: its id, file name, media type and thumbnail file name. The
 * values are mapped from JSON keys through Gson annotations, and the class is Parcelable, so it
 * can travel inside Intents or Bundles.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaRecord(
    @SerializedName("FOMediaId") var fOMediaId: String? = "",
    @SerializedName("FileName") var fileName: String? = "",
    @SerializedName("MediaType") var mediaType: String? = "",
    @SerializedName("ThumbFileName") var thumbFileName: String? = ""
) :Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fOMediaId)
        out.writeString(fileName)
        out.writeString(mediaType)
        out.writeString(thumbFileName)
    }

    override fun describeContents():Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaRecord> {
        override fun createFromParcel(parcel: Parcel):MediaRecord {
            // The four reads must follow the write order in writeToParcel: id, file name, media
            // type, thumbnail name. A mismatch would silently put values into the wrong fields.
            return MediaRecord(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<MediaRecord?> {
            return arrayOfNulls(size)
        }
    }
}
