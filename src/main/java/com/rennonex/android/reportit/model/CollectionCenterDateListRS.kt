/*
 * Response whose "Records" array maps to CollectionCenterDate entries, with an empty list as
 * default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CollectionCenterDateListRS(
    @SerializedName("Records")
    var records: List<CollectionCenterDate>? = emptyList()
) : ReportitBase()
