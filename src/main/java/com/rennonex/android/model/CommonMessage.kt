/*
 * Gson can build this through the no-argument constructor Kotlin generates when every parameter
 * has a default, so a reply without a settings or gateway key leaves that property null.
 */
package com.rennonex.android.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.AndroidPaymentGatewayItem
import com.rennonex.android.reportit.model.ReportitBase

/**
 * The server's common messages and settings, loaded once at start.
 */
class CommonMessage(
    @SerializedName("ProductSettingsRecord") val productSettingsRecord: ProductSettingsRecord? = null,
    @SerializedName("AndroidPaymentGateway") val androidPaymentGateway: AndroidPaymentGatewayItem? = null
) : ReportitBase() {

    /**
     * Absent keys keep the defaults, but an explicit JSON null still gives null.
     */
    class ProductSettingsRecord(
        @SerializedName("FriendWillPayInfoMessage") val friendWillPayInfoMessage: String? = "",
        @SerializedName("OrganisationDeliveryAlertMessage") val OrganisationDeliveryAlertMessage: String? = ""
    )
}
