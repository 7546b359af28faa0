/*
 * Gson fills records from the Records JSON array, an empty list by default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class VehicleColorListRS(
        @SerializedName("Records")
        var records: List<VehicleColor>? = emptyList()
) : ReportitBase()
