/*
 * Gson maps the Record JSON object onto record, null by default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class UpdateStatusRecordRS (
        @SerializedName("Record")
        var record: OrderItem? = null
) : ReportitBase()
