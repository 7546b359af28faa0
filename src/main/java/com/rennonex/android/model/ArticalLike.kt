package com.rennonex.android.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

/**
 * The reply that GetItemLikesWebService parses: how many like the item, and whether the
 * signed-in user does.
 */
class ArticalLike : ReportitBase() {
    @SerializedName("TotalLikes")
    var totalLikes: Int = 0

    @SerializedName("IsLiked")
    var isLiked: Boolean = false
}
