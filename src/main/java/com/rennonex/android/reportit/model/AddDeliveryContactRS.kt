/*
 * Response holding a Records list of pickup or delivery contacts, empty by default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class AddDeliveryContactRS(
    @SerializedName("Records")
    var records: List<PickupDeliveryContactItem>? = emptyList()
) : ReportitBase()
