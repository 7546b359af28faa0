/*
 * Holds a collection centre as Gson reads it from the server's JSON keys. It travels between
 * components by writing its nine strings to a Parcel and rebuilding itself from them.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A collection centre where orders are picked up.
 */
data class CollectionCenterItem(
    @SerializedName("ProfileId") var profileId: String? = "",
    @SerializedName("Title") var title: String? = "",
    @SerializedName("Address") var address: String? = "",
    @SerializedName("City") var city: String? = "",
    @SerializedName("State") var state: String? = "",
    @SerializedName("Country") var country: String? = "",
    @SerializedName("FileName") var fileName: String? = "",
    @SerializedName("ThumbFileName") var thumbFileName: String? = "",
    @SerializedName("PCategoryTitle") var pCategoryTitle: String? = ""
) : Parcelable {

    // The field order here is the parcel layout; createFromParcel reads the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a field the JSON left null comes back as null after the
        // round trip.
        parcel.writeString(profileId)
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(fileName)
        parcel.writeString(thumbFileName)
        parcel.writeString(pCategoryTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android reads to
     * unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<CollectionCenterItem> {
        override fun createFromParcel(parcel: Parcel): CollectionCenterItem {
            // The nine reads fill the constructor's parameters by position, so if title were
            // written before profileId, the rebuilt item would hold the title in profileId.
            return CollectionCenterItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CollectionCenterItem?> {
            return arrayOfNulls(size)
        }
    }
}
