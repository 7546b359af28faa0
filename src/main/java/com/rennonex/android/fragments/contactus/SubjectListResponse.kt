package com.rennonex.android.fragments.contactus

import com.rennonex.android.model.ParseSearchSubject
import com.rennonex.android.reportit.model.ReportitBase

class SubjectListResponse : ReportitBase() {
    /**
     * Null when the server sends no records, which leaves the fragment's subject list empty.
     */
    val records: List<ParseSearchSubject>? = null
}
