/*
 * Decodes the Report records under the Records key. The list defaults to an empty mutable list.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportsParser (
        @Expose @SerializedName("Records") var reports: MutableList<Report> = mutableListOf()
): ReportitBase()
