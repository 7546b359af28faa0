/*
 * Wraps one PendingPaymentOrderItem under the JSON key Record, extending ReportitBase.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class PendingPaymentOrderItemRS(
    @SerializedName("Record") var record: PendingPaymentOrderItem? = null) : ReportitBase()
