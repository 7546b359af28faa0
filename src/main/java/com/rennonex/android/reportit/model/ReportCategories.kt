/*
 * Represents a report category that Gson reads from JSON, Room stores in table reportcategories,
 * and Android passes as a Parcelable. Room skips the nested subcategories through @Ignore, so they
 * only survive through JSON or a parcel. In a parcel, writeToParcel stores them as a count
 * followed by each item. CREATOR then reads back the same sequence: count, subcategories, Title,
 * RCategoryId, and finally the flag as an int.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Entity(tableName = "reportcategories")
data class ReportCategories(


        @SerializedName("SubCategories")
        @Expose
        @Ignore
        var subCategories: MutableList<ReportSubCategories> = mutableListOf(),

        @SerializedName("Title")
        @ColumnInfo(name = "title")
        @Expose
        var Title: String? = "",

        @SerializedName("RCategoryId")
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = "rCategoryId")
        @Expose
        var RCategoryId: String = "",

        @SerializedName("IsRegistrationNumberNeeded")
        @ColumnInfo(name = "isRegistrationNumberNeeded")
        @Expose
        var IsRegistrationNumberNeeded: Boolean = false


): Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                // count followed by each sub category, without null markers
                out.writeInt(subCategories.size)
                for (subCategory in subCategories) {
                        subCategory.writeToParcel(out, flags)
                }
                out.writeString(Title)
                out.writeString(RCategoryId)
                // The flag travels as 1 or 0, and createFromParcel treats any non-zero int as
                // true.
                out.writeInt((if (IsRegistrationNumberNeeded) 1 else 0))
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ReportCategories> = object : Parcelable.Creator<ReportCategories> {
                        override fun createFromParcel(parcel: Parcel): ReportCategories {
                                // The count must be read first. With a count of 0 the loop adds
                                // nothing and the strings are read next.
                                val size = parcel.readInt()
                                val subCategories = ArrayList<ReportSubCategories>(size)
                                for (i in 0 until size) {
                                        // Each item is read through ReportSubCategories.CREATOR
                                        // with no null marker. It must consume exactly what that
                                        // class's writeToParcel wrote, or every later field is
                                        // read from the wrong position.
                                        subCategories.add(ReportSubCategories.CREATOR.createFromParcel(parcel))
                                }
                                // A null id read from the parcel falls back to an empty string,
                                // because the primary key field is non-null.
                                return ReportCategories(
                                        subCategories,
                                        parcel.readString(),
                                        parcel.readString() ?: "",
                                        parcel.readInt() != 0
                                )
                        }
                        override fun newArray(size: Int): Array<ReportCategories?> = arrayOfNulls(size)
                }
        }

}
