/*
 * Gson response wrapper mapping the "Records" array to a mutable list of ReportCategories.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportCategoriesParser(
        @SerializedName("Records")
        @Expose
        var categories : MutableList<ReportCategories> = mutableListOf()

)
    : ReportitBase()
