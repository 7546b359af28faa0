/*
 * Response wrapper holding one ProductPrice under the JSON key "Record", extending ReportitBase.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class ProductPriceRS(
    @SerializedName("Record")
    var record: ProductPrice? = null
) : ReportitBase()
