/*
 * Holds the RedAlertId string read from the RedAlertId key, empty by default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class AddRedAlertItem(
    @SerializedName("RedAlertId")
    var RedAlertId: String? = ""
)
