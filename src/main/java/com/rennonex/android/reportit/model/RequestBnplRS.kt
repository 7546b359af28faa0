/*
 * Response with a currency id plus the inherited status and message.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class RequestBnplRS (
    @SerializedName("CurrencyId") var currencyId: String? = ""
): ReportitBase()
