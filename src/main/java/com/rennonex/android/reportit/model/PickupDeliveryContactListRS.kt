/*
 * Gson response with an optional list of pickup/delivery contact records, extending ReportitBase.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class PickupDeliveryContactListRS (
    @SerializedName("Records")  var records: List<PickupDeliveryContactItem>? = emptyList()

    ): ReportitBase()

{


}
