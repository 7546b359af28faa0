/*
 * Response whose own field is a required string mapped to server_a.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class SendTokenToServerRS (
    @SerializedName("server_a") var a: String
): ReportitBase()
