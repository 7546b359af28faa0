/*
 * Response that lists payment gateways from the JSON "Records" array as a mutable list, empty by
 * default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class PaymentGatewayListRS(

@SerializedName("Records") var records : MutableList<AndroidPaymentGatewayItem>? = mutableListOf()

) : ReportitBase()
