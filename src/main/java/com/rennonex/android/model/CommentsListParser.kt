package com.rennonex.android.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

/**
 * The reply that GetItemCommentsListWebService parses: the item's comments, oldest first.
 */
class CommentsListParser : ReportitBase() {
    @SerializedName("Records")
    var records: List<Comment>? = null

    class Comment {
        @SerializedName("FullName")
        var fullName: String? = null

        @SerializedName("Comment")
        var comment: String? = null
    }
}
