/*
 * The Records key maps to a single AddOffenceItem here, not a list.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class AddOffenceItemRS(
    @SerializedName("Records")
    var record: AddOffenceItem? = null
) : ReportitBase()
