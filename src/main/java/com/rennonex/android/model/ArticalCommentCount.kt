package com.rennonex.android.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

/**
 * The reply that GetArticalCommentCountWebService parses: how many comments the item has.
 */
class ArticalCommentCount : ReportitBase() {
    @SerializedName("TotalComments")
    var totalComments: Int = 0
}
