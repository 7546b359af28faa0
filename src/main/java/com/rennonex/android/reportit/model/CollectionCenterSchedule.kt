/*
 * One weekday's schedule entry, keyed by WeekDayId and labelled by WeekDayTitle. It holds a
 * FromTime to ToTime window and MaximumOrderPerDay, all kept as unparsed strings.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CollectionCenterSchedule(

    @SerializedName("FromTime")
    var fromTime: String? = "",

    @SerializedName("MaximumOrderPerDay")
    var maximumOrderPerDay: String? = "",

    @SerializedName("ToTime")
    var toTime: String? = "",

    @SerializedName("WeekDayId")
    var weekDayId: String? = "",

    @SerializedName("WeekDayTitle")
    var weekDayTitle: String? = ""
)
