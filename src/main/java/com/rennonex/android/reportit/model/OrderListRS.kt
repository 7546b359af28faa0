/*
 * Response wrapper holding the OrderItem list read from the JSON key Records.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class OrderListRS(
    @SerializedName("Records") var record: List<OrderItem>? = ArrayList()
): ReportitBase()
