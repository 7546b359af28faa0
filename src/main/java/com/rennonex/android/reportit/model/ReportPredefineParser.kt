/*
 * Gson response wrapper mapping the "Records" array to a mutable list of ReportPredefine text
 * entries.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportPredefineParser (
        @SerializedName("Records")
        @Expose
        var predefinetexts : MutableList<ReportPredefine> = mutableListOf()

)
    : ReportitBase()
