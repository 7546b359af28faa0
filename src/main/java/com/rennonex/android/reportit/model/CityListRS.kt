/*
 * Response that maps the "Records" array to CityItem entries and extends ReportitBase.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CityListRS(

    @SerializedName("Records")
    var records: ArrayList<CityItem>? = ArrayList()
) : ReportitBase()
