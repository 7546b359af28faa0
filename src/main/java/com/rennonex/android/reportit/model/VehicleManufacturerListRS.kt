/*
 * Gson maps the Records array, including each manufacturer's nested SubRecords, into records.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class VehicleManufacturerListRS(
        @SerializedName("Records")
        var records: List<VehicleManufacturer>? = emptyList()
) : ReportitBase()
