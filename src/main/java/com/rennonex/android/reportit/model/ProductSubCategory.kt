/*
 * Defines a sub category row that Room stores in table productsubcategories and Gson fills from
 * JSON using the same key names, and that can be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep: two ints, then
 * four nullable strings, in constructor order.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "productsubcategories")
data class ProductSubCategory (
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "BFSubCategoryId")
    @SerializedName("BFSubCategoryId")
    var sPSubCategoryId: Int=0,

    @ColumnInfo(name = "BFCategoryId")
    @SerializedName("BFCategoryId")
    var sPCategoryId: Int=0,

    @ColumnInfo(name = "Title")
    @SerializedName("Title")
    var title: String? = "",

    @ColumnInfo(name = "Tags")
    @SerializedName("Tags")
    var tags: String? = "",

    @ColumnInfo(name = "ImageFile")
    @SerializedName("ImageFile")
    var imageFile: String? = "",

    @ColumnInfo(name = "ImageFileLocal")
    @SerializedName("ImageFileLocal")
    var imageFileLocal: String? = ""

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order so createFromParcel can pass its reads straight into
     * the constructor by position. A new field has to be added at the same position in both
     * methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(sPSubCategoryId)
        out.writeInt(sPCategoryId)
        out.writeString(title)
        out.writeString(tags)
        out.writeString(imageFile)
        out.writeString(imageFileLocal)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductSubCategory> = object : Parcelable.Creator<ProductSubCategory> {
            // The reads mirror the write order exactly. readString may return null, which the
            // nullable String? fields accept as is.
            override fun createFromParcel(parcel: Parcel): ProductSubCategory{
                return ProductSubCategory(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductSubCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
