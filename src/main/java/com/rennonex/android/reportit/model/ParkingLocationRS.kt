/*
 * Response that holds one parking location from the JSON "Record" key, null by default.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class ParkingLocationRS(
@SerializedName("Record") var records: ParkingLocRecord? = null

) : ReportitBase()
