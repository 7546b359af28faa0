/*
 * Defines a product category that Gson fills from JSON, Room stores in the productcategories
 * table, and Android can pass between components as a Parcelable. The subcategory list and the
 * selection flag are marked @Ignore, so Room never persists them. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Each nullable non-string
 * value is preceded by a 0/1 presence flag.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity (tableName = "productcategories")
data class ProductCategory (


      @SerializedName("BFCategoryId") @ColumnInfo(name = "BFCategoryId") @PrimaryKey(autoGenerate = false) var sPCategoryId: Int = 0
, @SerializedName("Title")  var title: String? = ""
, @SerializedName("ImageFile")  var imageFile: String? = ""
, @Ignore @SerializedName("SubCategoryRecords") var subCategoryRecords: List<ProductSubCategory>? = emptyList()
, @Ignore @SerializedName("isSelected")  var isSelected: Boolean? = false
, @SerializedName("ImageFileLocal") @ColumnInfo(name = "ImageFileLocal") var imageFileLocal: String? = ""
, @SerializedName("ProductCount") @ColumnInfo(name = "ProductCount") var ProductCount : Int? = 0
, @SerializedName("LastDownloaded") @ColumnInfo(name = "LastDownloaded") var LastDownloaded : Long? = 0


):Parcelable {

      override fun describeContents(): Int {
            return 0
      }

      override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.sPCategoryId)
            dest.writeString(this.title)
            dest.writeString(this.imageFile)
            // The list is written as a presence flag (0 means null), then its size, then each
            // subcategory through its own writeToParcel. For example, two items write 1, 2, item0,
            // item1. An empty list writes 1, 0 and reads back as empty, not null.
            if(subCategoryRecords == null) {
                  dest.writeInt(0)
            } else {
                  dest.writeInt(1)
                  dest.writeInt(subCategoryRecords!!.size)
                  for (i in subCategoryRecords!!.indices) {
                        subCategoryRecords!![i].writeToParcel(dest, flags)
                  }
            }

            // Three cases are encoded: null writes 0; true writes 1, 1; false writes 1, 0.
            if (this.isSelected == null) {
                  dest.writeInt(0)
            } else {
                  dest.writeInt(1)
                  dest.writeInt(if (this.isSelected == true) 1 else 0)
            }



            // writeString accepts null directly, so string fields need no presence flag.
            dest.writeString(imageFileLocal)


            if (ProductCount == null) {
                  dest.writeInt(0)
            } else {
                  dest.writeInt(1)
                  dest.writeInt(ProductCount!!)
            }


            // The flag is an int but the value is a long. The reader must call readLong here, or
            // every later read would be misaligned.
            if (LastDownloaded == null) {
                  dest.writeInt(0)
            } else {
                  dest.writeInt(1)
                  dest.writeLong(LastDownloaded!!)
            }




      }

      companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductCategory> = object : Parcelable.Creator<ProductCategory> {

                  override fun createFromParcel(source: Parcel): ProductCategory {

                        // Reads mirror the write order exactly. Any reordering would shift every
                        // following field.
                        val sPCategoryId = source.readInt()
                        val title = source.readString()
                        val imageFile = source.readString()
                        var subCategoryRecords: MutableList<ProductSubCategory>? = null
                        // A zero flag leaves the list null, matching a null list on the write
                        // side.
                        if (source.readInt() != 0) {
                              val subCategoryRecordsSize = source.readInt()
                              subCategoryRecords = ArrayList(subCategoryRecordsSize)
                              for (i in 0 until subCategoryRecordsSize) {
                                    subCategoryRecords.add(ProductSubCategory.CREATOR.createFromParcel(source))
                              }
                        }

                        // The second int is read only when the presence flag is nonzero. Any
                        // nonzero value becomes true.
                        val isSelected =
                                if (source.readInt() == 0) null else source.readInt() != 0

                        val imageFileLocal = source.readString()
                        var ProductCount: Int? = null
                        if (source.readInt() != 0) {
                                    ProductCount = source.readInt()
                        }

                        var LastDownloaded: Long? = null
                        if (source.readInt() != 0) {
                              LastDownloaded = source.readLong()
                        }



                        // Arguments are positional and follow the constructor's declaration order.
                        return ProductCategory(sPCategoryId, title, imageFile, subCategoryRecords, isSelected,
                                imageFileLocal, ProductCount, LastDownloaded)
                  }

                  // Android uses newArray when it unparcels arrays of this type. Slots start null.
                  override fun newArray(size: Int): Array<ProductCategory?> {
                        return arrayOfNulls(size)
                  }
            }
      }
}
