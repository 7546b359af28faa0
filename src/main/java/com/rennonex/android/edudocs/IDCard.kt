package com.rennonex.android.edudocs

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.rennonex.android.reportit.model.ReportitBase

@Entity(tableName = "idcards")
data class IDCard(
        @PrimaryKey(autoGenerate = false)
        @SerializedName("qr_code")
        var qrCode: String,
        @SerializedName("card_path")
        var cardPath: String? = "",
        @SerializedName("card_path_local")
        var cardPathLocal: String? = "",
        @SerializedName("card_back_path")
        var cardPathBack: String? = "",
        @SerializedName("card_back_path_local")
        var cardPathBackLocal: String? = "",
        @SerializedName("extra1")
        var extra1: String? = "",
        @SerializedName("extra2")
        var extra2: String? = "",
        @SerializedName("extra3")
        var extra3: String? = "") : ReportitBase(), Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so any added or reordered field must change in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qrCode)
        parcel.writeString(cardPath)
        parcel.writeString(cardPathLocal)
        parcel.writeString(cardPathBack)
        parcel.writeString(cardPathBackLocal)
        parcel.writeString(extra1)
        parcel.writeString(extra2)
        parcel.writeString(extra3)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IDCard> {
        override fun createFromParcel(parcel: Parcel): IDCard {
            // The !! on the first read relies on qrCode never being written as null. The other
            // seven strings keep null if null was written.
            return IDCard(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<IDCard?> {
            return arrayOfNulls(size)
        }
    }
}
