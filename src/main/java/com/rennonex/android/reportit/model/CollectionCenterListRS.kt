/*
 * Response that maps the "Records" array to CollectionCenterItem entries, with an empty list as
 * default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CollectionCenterListRS(

    @SerializedName("Records")
    var records: List<CollectionCenterItem>? = emptyList()
) : ReportitBase()
