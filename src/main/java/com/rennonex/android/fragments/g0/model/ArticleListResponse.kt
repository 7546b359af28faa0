/*
 * Gson response body wrapping the "Records" JSON array. It defaults to an empty list and inherits
 * from ReportitBase.
 */
package com.rennonex.android.fragments.g0.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.model.Records
import com.rennonex.android.reportit.model.ReportitBase

data class ArticleListResponse(
  @SerializedName("Records") val records: List<Records> = ArrayList()
) : ReportitBase() {

  override fun toString(): String = "Home2ContentRS(records=$records)"
}
