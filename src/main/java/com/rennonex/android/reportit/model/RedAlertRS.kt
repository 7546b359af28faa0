/*
 * Gson response wrapper mapping one "Record" object to RedAlert.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class RedAlertRS(
        @SerializedName("Record")
        var redAlertRed: RedAlert? = null
)
    : ReportitBase()
