/*
 * Gson response wrapper that adds the Records array of ExcosItem entries; getRecords returns null
 * when none was parsed.
 */
package com.rennonex.android.model.store

import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

class ExcosListResponse : ReportitBase() {

    @SerializedName("Records")
    private var records: List<ExcosItem>? = null

    fun getRecords(): List<ExcosItem>? {
        return records
    }


}
