/*
 * Wraps a single ReportRate under the Record key. Status and message come from the base class.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportRateParser (
        @Expose @SerializedName("Record") var reportRate: ReportRate
): ReportitBase()
