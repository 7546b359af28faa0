/*
 * Groups the default, city and competitor price records for one product; each stays null unless
 * its JSON key supplies it.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

data class ProductPrice(
    @SerializedName("DefaultPriceRecord")
    var defaultPriceRecord: DefaultPriceRecord? = null,
    @SerializedName("CityPriceRecord")
    var cityPriceRecord: CityPriceRecord? = null,
    @SerializedName("CompetitorPriceRecord")
    var competitorPriceRecord: CompetitorPriceRecord? = null
    )
