/*
 * Gson response wrapping an optional list of product categories; extends ReportitBase.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class ProductCategoryRS (
    @SerializedName("Records")  var records: List<ProductCategory>? = emptyList()

    ): ReportitBase()

{


}
