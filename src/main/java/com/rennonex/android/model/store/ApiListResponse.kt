package com.rennonex.android.model.store

import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

/**
 * A list of stores.
 */
class ApiListResponse(
    @SerializedName("Records") val records: List<StoreItem>? = ArrayList()
) : ReportitBase()
