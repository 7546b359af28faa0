/*
 * Holds one competitor's price entry as Gson maps it from JSON keys; all fields are nullable, with
 * empty-string defaults except the timestamp.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CompetitorPriceRecord(
    @SerializedName("CompetitorId") var competitorId: String? = "",
    @SerializedName("Title") var title: String? = "",
    @SerializedName("LastUpdateDateTime") var lastUpdateDateTime: String? = null,
    @SerializedName("SellingPrice") var sellingPrice: String? = "",
    @SerializedName("SellingPriceFormatted") var sellingPriceFormatted: String? = "",
)
