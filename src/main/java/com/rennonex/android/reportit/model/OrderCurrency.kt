/*
 * Holds one currency entry of an order as Gson maps it from JSON keys such as CurrencyId and Rate,
 * and lets it travel between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the six string fields in the same order, because a Parcel is read
 * back by position.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderCurrency(
    @SerializedName("CurrencyId") var currencyId: String? = "",
    @SerializedName("Title") var title: String? = "",
    @SerializedName("Code") var code: String? = "",
    @SerializedName("Symbol") var symbol: String? = "",
    @SerializedName("Rate") var rate: String? = "",
    @SerializedName("PercentageOfPrincipal") var percentageOfPrincipal: String? = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyId)
        parcel.writeString(title)
        parcel.writeString(code)
        parcel.writeString(symbol)
        parcel.writeString(rate)
        parcel.writeString(percentageOfPrincipal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<OrderCurrency> {
        override fun createFromParcel(parcel: Parcel): OrderCurrency {
            return OrderCurrency(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderCurrency?> {
            return arrayOfNulls(size)
        }
    }
}
