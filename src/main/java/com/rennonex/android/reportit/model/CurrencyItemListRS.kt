/*
 * Maps a JSON object's Records array to a list of Currency entries.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CurrencyItemListRS(
    @SerializedName("Records") var records: List<Currency>? = emptyList()
):ReportitBase()
