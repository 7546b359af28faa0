/*
 * Response with a single OrderItem under the Record key, null by default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class AddOrderItemRS(
    @SerializedName("Record")
    var record: OrderItem? = null
) : ReportitBase()
