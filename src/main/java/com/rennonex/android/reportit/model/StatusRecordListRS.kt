/*
 * Response holding the status records under the Records key.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class StatusRecordListRS(
    @SerializedName("Records") var record: List<StatusRecord>? = mutableListOf()
): ReportitBase()
