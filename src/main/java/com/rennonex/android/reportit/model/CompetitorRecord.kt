/*
 * Carries one competitor's price and savings data, which Gson fills from JSON through the
 * serialized names and which passes between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same seven fields in the same order, because a Parcel is
 * read back by position. CREATOR is what the platform uses to rebuild instances.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CompetitorRecord (
    @SerializedName("CompetitorId") var competitorId: String? = "",
    @SerializedName("Title") var title: String? = "",
    @SerializedName("SellingPrice") var sellingPrice: String? = "",
    @SerializedName("SellingPriceFormatted") var sellingPriceFormatted: String? = "",
    @SerializedName("YouSavedPrice") var youSavedPrice: Double? = 0.0,
    @SerializedName("YouSavedPriceFormatted") var youSavedPriceFormatted: String? = "",
    @SerializedName("LastUpdateDateTime") var lastUpdateDateTime: String? = ""
):Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading int flag marks whether the price is present
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(competitorId)
        parcel.writeString(title)
        parcel.writeString(sellingPrice)
        parcel.writeString(sellingPriceFormatted)
        // A local copy of the mutable property lets the null check and the write use one value; a
        // null writes flag 0 and no double.
        val youSavedPrice = this.youSavedPrice
        if (youSavedPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(youSavedPrice)
        }
        parcel.writeString(youSavedPriceFormatted)
        parcel.writeString(lastUpdateDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompetitorRecord> {
        override fun createFromParcel(parcel: Parcel): CompetitorRecord {
            return CompetitorRecord(parcel)
        }

        /**
         * Returns an empty array of the requested size for the platform to fill when it unparcels
         * a list.
         */
        override fun newArray(size: Int): Array<CompetitorRecord?> {
            return arrayOfNulls(size)
        }
    }
}
