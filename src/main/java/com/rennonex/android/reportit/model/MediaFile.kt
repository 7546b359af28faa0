/*
 * Plain holder for one media file: its name, its byte size with a text form of that size, its Uri
 * and an optional thumbnail.
 */
package com.rennonex.android.reportit.model

import android.graphics.Bitmap
import android.net.Uri

data class MediaFile( var fileName: String,
                      var fileSize: Long,
                      var fileSizeS:String,
                      var fileUri: Uri,
                      var thumBitmap: Bitmap?=null,
                      var thumbVideo: String?="") {
        /**
         * Declared outside the constructor, so the data class's equals, hashCode and copy ignore
         * it.
         */
        var id: Int = 0
        var isLarge: Boolean = false

}
