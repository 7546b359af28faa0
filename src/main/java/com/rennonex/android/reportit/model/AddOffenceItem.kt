/*
 * With no SerializedName, Gson uses the property name FOffenceId as the JSON key.
 */
package com.rennonex.android.reportit.model

data class AddOffenceItem(
    var FOffenceId: String? = ""
)
