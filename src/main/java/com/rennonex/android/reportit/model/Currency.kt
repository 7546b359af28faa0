/*
 * Describes one currency with its code, symbol and rate, which Gson maps from JSON and which
 * passes between Android components as a Parcelable. The Parcel constructor reads the seven fields
 * back in the order writeToParcel writes them. An int flag comes before each nullable double, and
 * the checked state is stored as an int. Two helpers build display strings from the fields.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Currency (
    @SerializedName("CurrencyId") var currencyId: String? = "",
    @SerializedName("Title") var title: String? = "",
    @SerializedName("Code") var code: String? = "",
    @SerializedName("Symbol") var symbol: String? = "",
    @SerializedName("Rate") var rate: Double? = 0.0,
    @SerializedName("PercentageOfPrincipal") var percentageOfPrincipal: Double? = 0.0,
    @SerializedName("isSelected") var isChecked: Boolean = false
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // each nullable double is preceded by an int presence flag
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyId)
        parcel.writeString(title)
        parcel.writeString(code)
        parcel.writeString(symbol)
        // Both nullable doubles go through a local copy so the null test and the write see the
        // same value; a null writes only a 0 flag.
        val rate = this.rate
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rate)
        }
        val percentageOfPrincipal = this.percentageOfPrincipal
        if (percentageOfPrincipal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(percentageOfPrincipal)
        }
        // Stored as 1 or 0; the constructor turns any non-zero int back into true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field is interpolated as the text null; for example, symbol £, code GBP and title
     * Pound give "£, GBP, Pound".
     */
    fun getFullTitle(): String? {
        return "${symbol}, ${code}, ${title}"
    }

    /**
     * With code USD and rate 1500.0 this yields "1USD = 1500.0 NGN"; a null rate prints as null.
     */
    fun getSubTitle(): String? {
        return "1${code} = ${rate?.toString()} NGN"
    }

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            return Currency(parcel)
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }
}
