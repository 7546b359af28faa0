package com.rennonex.android.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

/**
 * The reply that GetItemLikesListWebService parses: who like the item.
 */
class LikeListParser : ReportitBase() {
    @SerializedName("Records")
    var records: List<Liker>? = null

    class Liker {
        @SerializedName("FullName")
        var fullName: String? = null
    }
}
