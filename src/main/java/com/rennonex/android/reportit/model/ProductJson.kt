/*
 * Gson-serialized pair of a product id string and a batch number.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class ProductJson(
    @SerializedName("ProductId")  var ProductId: String
    , @SerializedName("Batch")  var Batch: Int

){

}
