/*
 * Request body carrying an act action name, a ProductJson string and an SPOrderId, all empty by
 * default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class AddOrderItemPRQ(

    @SerializedName("act")
    var act: String? = "",

    @SerializedName("ProductJson")
    var ProductJson: String? = "",

    @SerializedName("SPOrderId")
    var SPOrderId: String? = ""
)
