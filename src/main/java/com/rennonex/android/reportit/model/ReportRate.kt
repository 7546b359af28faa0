/*
 * Holds one rate entry that Gson decodes: a date-time string and an integer rate index.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportRate(
    @Expose @SerializedName("EntryDateTime") var EntryDateTime: String? = "",
    @Expose @SerializedName("RateIndex") var RateIndex: Int? = 0)
