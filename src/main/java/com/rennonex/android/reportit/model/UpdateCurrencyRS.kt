/*
 * Gson maps the JSON key CurrencyId onto currencyId.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class UpdateCurrencyRS(
    @SerializedName("CurrencyId")
    var currencyId: String? = ""
) : ReportitBase()
