/*
 * Search response whose JSON "Records" array becomes a list of CustomerRecord, on top of
 * ReportitBase.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class MemberSearchRS (
    @SerializedName("Records") var records:List< CustomerRecord>? = ArrayList<CustomerRecord>()) : ReportitBase()
