/*
 * Gson response wrapper mapping the "Records" array to a RedAlert list.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class RedAlertListRS(
        @SerializedName("Records")
        var list: List<RedAlert>? = mutableListOf()
)
    : ReportitBase()
