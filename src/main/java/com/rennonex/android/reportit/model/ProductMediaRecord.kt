/*
 * Holds one product media entry, with an id, a type, a file and a thumbnail file. Gson fills it
 * from JSON, and it can be parcelled between Android components.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductMediaRecord (
    @SerializedName("SPMediaId")  var sPMediaId: String?=""
, @SerializedName("MediaType")  var mediaType: String?=""
, @SerializedName("MediaFile")  var mediaFile: String?=""
, @SerializedName("MediaFileThumb")  var mediaFileThumb: String?=""

): Parcelable {

    override fun describeContents(): Int  = 0

    /**
     * All four fields are nullable strings. writeString handles null, so no presence flags are
     * written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sPMediaId)
        writeString(mediaType)
        writeString(mediaFile)
        writeString(mediaFileThumb)


    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductMediaRecord> {
            // Reads the four strings in the order writeToParcel wrote them. Changing either side
            // alone would put values in the wrong fields.
            override fun createFromParcel(source: Parcel) = ProductMediaRecord(source.readString(),
                    source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<ProductMediaRecord>(size)
        }
    }
}
