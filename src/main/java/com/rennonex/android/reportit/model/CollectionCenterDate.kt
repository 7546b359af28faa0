/*
 * Single date read from the JSON key "EPDDate" and kept as an unparsed string.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CollectionCenterDate(

    @SerializedName("EPDDate")
    var EPDDate: String? = ""
)
