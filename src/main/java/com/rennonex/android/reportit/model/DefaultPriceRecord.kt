/*
 * Carries default cost and selling prices as nullable strings, filled by Gson from matching JSON
 * keys.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class DefaultPriceRecord (
    @SerializedName("DefaultCostPrice") var defaultCostPrice:String? = "",
    @SerializedName("DefaultSellingPrice") var defaultSellingPrice:String? = ""
)
