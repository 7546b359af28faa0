/*
 * Represents a report sub-category. Gson decodes it from JSON, Room stores it as a row of the
 * reportsubcategories table, and Android components pass it as a Parcelable. The sub-category id
 * is the primary key and comes from the data rather than being generated, so records with the same
 * id map to one row.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "reportsubcategories")
data class ReportSubCategories(
        @Expose @SerializedName("RCategoryId") @ColumnInfo(name = "rCategoryId") var RCategoryId: String? = "",
        @PrimaryKey(autoGenerate = false) @Expose @SerializedName("RSubCategoryId") @ColumnInfo(name = "rSubCategoryId") var RSubCategoryId: String = "",
        @Expose @SerializedName("Title") @ColumnInfo(name = "title") var Title: String? = ""): Parcelable {

    companion object CREATOR : Parcelable.Creator<ReportSubCategories> {
        override fun createFromParcel(parcel: Parcel): ReportSubCategories {
            // Reads the three strings in the order writeToParcel writes them. The id is asserted
            // non-null because writeToParcel writes the non-null property.
            return ReportSubCategories(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ReportSubCategories?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(RCategoryId)
        dest.writeString(RSubCategoryId)
        dest.writeString(Title)
    }
}
