/*
 * Reply to the subject-list request: the ReportitBase status fields plus subjects read from the
 * JSON key "Records".
 */
package com.rennonex.android.fragments.contactus

import com.google.gson.annotations.SerializedName
import com.rennonex.android.model.ParseSearchSubject
import com.rennonex.android.reportit.model.ReportitBase

class SubjectListResponse : ReportitBase() {
    @SerializedName("Records")
    val records: List<ParseSearchSubject>? = null
}
