/*
 * Response wrapper carrying one OrderItem under the JSON key Record.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class OrderItemRS (
    @SerializedName("Record") var record: OrderItem? = null
): ReportitBase()
