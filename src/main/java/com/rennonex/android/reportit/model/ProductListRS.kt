/*
 * Gson response carrying an optional list of Product records; extends ReportitBase.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class ProductListRS (
    @SerializedName("Records")  var records: List<Product>? = emptyList()

): ReportitBase()

{


}
