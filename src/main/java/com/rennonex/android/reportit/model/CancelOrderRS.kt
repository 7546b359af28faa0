/*
 * Binds the JSON key ProductId to a property of this ReportitBase subclass.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CancelOrderRS(
    @SerializedName("ProductId")
    var ProductId : String
) : ReportitBase()
