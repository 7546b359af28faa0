/*
 * Product holds one product record in three forms: it is a Room row in the "products" table, a
 * Gson object whose JSON keys come from the @SerializedName names, and a Parcelable that can be
 * passed between Android components. The nested media, category, sub-category, unit, competitor
 * and EPD records are @Ignore'd, so Room skips them and only Gson and the parcel carry them. The
 * flat columns such as UnitTitle, CompetitorTitle and SPCategoryTitle are what the table keeps.
 * Parcelling is a fixed sequence: writeToParcel writes the fields in one order, and the Parcel
 * constructor, reached through CREATOR, must read them back in exactly that order.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "products")
data class Product(
        @SerializedName("BFProductId")
        @ColumnInfo(name = "BFProductId")
        @PrimaryKey(autoGenerate = false)
        var productId: Int = 0,

        @SerializedName("ReferenceCode")
        @ColumnInfo(name = "ReferenceCode")
        var referenceCode: String? = "",

        @SerializedName("Title")
        @ColumnInfo(name = "Title")
        var title: String? = "",

        @SerializedName("Details")
        @ColumnInfo(name = "Details")
        var details: String? = "",

        @SerializedName("Quantity")
        @ColumnInfo(name = "Quantity")
        var quantity: String? = "",

        @SerializedName("SellingPrice")
        @ColumnInfo(name = "SellingPrice")
        var sellingPrice: Double? = 0.0,

        @SerializedName("SellingPriceFormatted")
        @ColumnInfo(name = "SellingPriceFormatted")
        var sellingPriceFormatted: String? = "",

        @SerializedName("EntryDateTime")
        @ColumnInfo(name = "EntryDateTime")
        var entryDateTime: String? = "",

        @SerializedName("MediaRecords")
        @Ignore
        var mediaRecords: List<ProductMediaRecord>? = listOf(),

        @SerializedName("CategoryRecord")
        @Ignore
        var categoryRecord: CategoryRecord? = null,

        @SerializedName("SubCategoryRecord")
        @Ignore
        var subCategoryRecord: SubCategoryRecord? = null,

        @SerializedName("UnitRecord")
        @Ignore
        var unitRecord: UnitRecord? = null,

        @SerializedName("CompetitorRecord")
        @Ignore
        var competitorRecord: CompetitorRecord? = null,

        @SerializedName("Batch")
        @ColumnInfo(name = "Batch")
        var batch: Int? = 0,

        @SerializedName("ImageFileLocal")
        @ColumnInfo(name = "ImageFileLocal")
        var imageFileLocal: String? = "",

        @SerializedName("UnitId")
        @ColumnInfo(name = "UnitId")
        var unitId: String? = "",

        @SerializedName("UnitTitle")
        @ColumnInfo(name = "UnitTitle")
        var titleUnit: String? = "",

        @SerializedName("UnitFullName")
        @ColumnInfo(name = "UnitFullName")
        var fullNameUnit: String? = "",

        @SerializedName("CompetitorId")
        @ColumnInfo(name = "CompetitorId")
        var competitorId: String? = "",

        @SerializedName("CompetitorTitle")
        @ColumnInfo(name = "CompetitorTitle")
        var titleCompetitor: String? = "",

        @SerializedName("CompetitorSellingPrice")
        @ColumnInfo(name = "CompetitorSellingPrice")
        var sellingPriceCompetitor: String? = "",

        @SerializedName("CompetitorSellingPriceFormatted")
        @ColumnInfo(name = "CompetitorSellingPriceFormatted")
        var sellingPriceFormattedCompetitor: String? = "",

        @SerializedName("CompetitorYouSavedPrice")
        @ColumnInfo(name = "CompetitorYouSavedPrice")
        var youSavedPriceCompetitor: Double? = 0.0,

        @SerializedName("CompetitorYouSavedPriceFormatted")
        @ColumnInfo(name = "CompetitorYouSavedPriceFormatted")
        var youSavedPriceFormattedCompetitor: String? = "",

        @SerializedName("CompetitorLastUpdateDateTime")
        @ColumnInfo(name = "CompetitorLastUpdateDateTime")
        var lastUpdateDateTimeCompetitor: String? = "",

        @SerializedName("BFCategoryId")
        @ColumnInfo(name = "BFCategoryId")
        var SPCategoryId: String? = "",

        @SerializedName("BFSubCategoryId")
        @ColumnInfo(name = "BFSubCategoryId")
        var SPSubCategoryId: String? = "",

        @SerializedName("SPCategoryTitle")
        @ColumnInfo(name = "SPCategoryTitle")
        var SPCategoryTitle: String? = "",

        @SerializedName("SPSubCategoryTitle")
        @ColumnInfo(name = "SPSubCategoryTitle")
        var SPSubCategoryTitle: String? = "",

        @SerializedName("LastDownloaded")
        @ColumnInfo(name = "LastDownloaded")
        var LastDownloaded: Long? = 0,

        @SerializedName("EPDRecord")
        @Ignore
        var epdRecord: EPDRecord? = null

) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // The list count follows the presence flag, so a list that is present but empty
                // (flag 1, size 0) comes back as an empty list rather than null.
                val size = parcel.readInt()
                val list = ArrayList<ProductMediaRecord>(size)
                for (i in 0 until size) {
                    // Each media record reads its own fields straight from the shared parcel. Its
                    // read must consume exactly what ProductMediaRecord.writeToParcel wrote, or
                    // every later field in this constructor is misread.
                    list.add(ProductMediaRecord.CREATOR.createFromParcel(parcel))
                }
                list
            },
            if (parcel.readInt() == 0) null else CategoryRecord.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else SubCategoryRecord.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UnitRecord.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CompetitorRecord.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else EPDRecord.CREATOR.createFromParcel(parcel)) {
    }

    // Fields are written in constructor order. Adding, removing or reordering a field means
    // changing the same position in the Parcel constructor, because nothing in the parcel names
    // the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // productId is a non-null Int, so it is written bare with no presence flag, and the
        // constructor's first readInt takes it directly.
        parcel.writeInt(productId)
        // Nullable strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(referenceCode)
        parcel.writeString(title)
        parcel.writeString(details)
        parcel.writeString(quantity)
        // The property is copied into a local val because a smart cast from Double? to Double is
        // not allowed on a mutable var.
        val price = sellingPrice
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        parcel.writeString(sellingPriceFormatted)
        parcel.writeString(entryDateTime)
        // Media records are written as flag, count, then each record in turn. For example, a list
        // of two records writes 1, 2, then the first record's fields, then the second's.
        val records = mediaRecords
        if (records == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(records.size)
            for (record in records) {
                // The flags argument is passed through unchanged to every nested record's writer.
                record.writeToParcel(parcel, flags)
            }
        }
        // Each single nested record follows the same rule: a 0 for null, or a 1 followed by the
        // record's own fields. The reader tests the same flag before calling that type's CREATOR.
        val category = categoryRecord
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        val subCategory = subCategoryRecord
        if (subCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subCategory.writeToParcel(parcel, flags)
        }
        val unit = unitRecord
        if (unit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unit.writeToParcel(parcel, flags)
        }
        val competitor = competitorRecord
        if (competitor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            competitor.writeToParcel(parcel, flags)
        }
        // Batch is a nullable Int, so it needs the flag. Without it, a null batch could not be
        // told apart from a real value once read back.
        val batchValue = batch
        if (batchValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(batchValue)
        }
        // These eight strings must stay in this order to match the eight readString calls that
        // follow the batch read.
        parcel.writeString(imageFileLocal)
        parcel.writeString(unitId)
        parcel.writeString(titleUnit)
        parcel.writeString(fullNameUnit)
        parcel.writeString(competitorId)
        parcel.writeString(titleCompetitor)
        parcel.writeString(sellingPriceCompetitor)
        parcel.writeString(sellingPriceFormattedCompetitor)
        // youSavedPriceCompetitor is the only nullable Double after the nested records, so its
        // flag sits between the competitor strings and the formatted saved-price string.
        val savedPrice = youSavedPriceCompetitor
        if (savedPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(savedPrice)
        }
        parcel.writeString(youSavedPriceFormattedCompetitor)
        parcel.writeString(lastUpdateDateTimeCompetitor)
        parcel.writeString(SPCategoryId)
        parcel.writeString(SPSubCategoryId)
        parcel.writeString(SPCategoryTitle)
        parcel.writeString(SPSubCategoryTitle)
        // LastDownloaded is a Long, so it is written with writeLong after the flag and read back
        // with readLong. Writing it as an Int would shift every byte that follows.
        val lastDownloaded = LastDownloaded
        if (lastDownloaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastDownloaded)
        }
        // The EPD record is written last, so it is the final item the Parcel constructor reads.
        val epd = epdRecord
        if (epd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            epd.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion object is named CREATOR so Kotlin exposes it as the static CREATOR field that
    // Android looks up when it unparcels a Product.
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        /**
         * Android calls this to build typed arrays when it unparcels Product arrays. Every slot
         * starts as null and is filled afterwards.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
