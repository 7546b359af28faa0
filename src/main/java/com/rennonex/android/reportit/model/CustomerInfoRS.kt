/*
 * Gson target for a customer response: customer and user records, a PIN validation flag, a PIN
 * token and a required token, plus whatever ReportitBase holds.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName
import com.rennonex.android.model.CustomerInfo

data class CustomerInfoRS (
    @SerializedName("CustomerInfo")
    var records: CustomerInfo? = null,
    @SerializedName("UserInfo")
    var userInfo: CustomerInfo? = null,
    @SerializedName("PinValidation")
    var PinValidation: Boolean? = false,
    @SerializedName("PinToken")
    var PinToken: String? = "",
    @SerializedName("Token")
    var token: String
) : ReportitBase()
