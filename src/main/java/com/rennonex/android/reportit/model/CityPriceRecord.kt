/*
 * Cost and selling price for a city, read from CityCostPrice and CitySellingPrice and held as
 * strings, with no numeric parsing here.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class CityPriceRecord(

    @SerializedName("CityCostPrice")
    var cityCostPrice: String? = "",

    @SerializedName("CitySellingPrice")
    var citySellingPrice: String? = ""
)
