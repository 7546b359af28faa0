/*
 * Price update response: a Status flag, default false, and the CurrentPriceRecord, default null.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class OrderPriceUpdateRS(
    @SerializedName("Status") var status: Boolean? = false,
    @SerializedName("CurrentPriceRecord") var currentPriceRecord: CurrentPriceRecord? = null
)
