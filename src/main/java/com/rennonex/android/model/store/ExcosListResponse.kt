package com.rennonex.android.model.store

import com.rennonex.android.reportit.model.ReportitBase

/**
 * This is the response type for fetchExcosRecords, with shared fields from ReportitBase.
 */
class ExcosListResponse : ReportitBase() {

    fun getRecords(): List<ExcosItem>? {
        throw NullPointerException()
    }


}
