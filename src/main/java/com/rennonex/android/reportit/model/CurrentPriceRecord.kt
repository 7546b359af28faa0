/*
 * Gson target for a total price, raw and formatted, both held as nullable strings.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CurrentPriceRecord(
    @SerializedName("TotalPrice")
    var totalPrice: String? = "",
    @SerializedName("TotalPriceFormatted")
    var totalPriceFormatted: String? = ""
)
