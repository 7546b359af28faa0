/*
 * Response that holds parking location prices from the JSON "Records" array, with an empty list by
 * default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class ParkingLocationPriceListRS(

@SerializedName("Records") var records: List<ParkingLocationPrice>? = listOf()

) : ReportitBase()
