/*
 * Response that maps the "Records" array to CollectionCenterSchedule entries, with an empty list
 * as default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CollectionCenterScheduleRS(

    @SerializedName("Records")
    var records: List<CollectionCenterSchedule>? = emptyList()
) : ReportitBase()
