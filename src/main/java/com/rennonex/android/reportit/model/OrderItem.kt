/*
 * Holds one order as it arrives from JSON through Gson, is stored as a row of the Room table
 * "orders", and is passed between Android components as a Parcelable. Scalar properties become
 * Room columns. The nested records and the product list are marked @Ignore, so Room leaves them
 * out. String columns named after those records sit beside them in the table. writeToParcel and
 * CREATOR.createFromParcel must handle the same properties in the same order, and each nullable
 * non-String value is preceded by an int marker.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * sPOrderId is the primary key and is not generated by Room, so the value read from "BFOrderId"
 * identifies the row. Most column names equal their JSON keys. Two do not:
 * pickupDeliveryContactItemString is stored under a lowercase column name, and LastDownloaded is
 * stored under "LastDownloaded1".
 */
@Entity(tableName = "orders")
data class OrderItem(
	@ColumnInfo(name = "BFOrderId")
	@SerializedName("BFOrderId")
	@PrimaryKey(autoGenerate = false) var sPOrderId: Int = 0,
	@ColumnInfo(name = "PaymentOption")
	@SerializedName("PaymentOption") var paymentOption: String? = "",
	@ColumnInfo(name = "PaymentOptionTitle")
	@SerializedName("PaymentOptionTitle") var paymentOptionTitle: String? = "",
	@ColumnInfo(name = "ReferenceCode")
	@SerializedName("ReferenceCode") var referenceCode: String? = "",
	@ColumnInfo(name = "CLCDailyPackageNo")
	@SerializedName("CLCDailyPackageNo") var cLCDailyPackageNo: String? = "",
	@ColumnInfo(name = "CLCFees")
	@SerializedName("CLCFees") var cLCFees: Double? = 0.0,
	@ColumnInfo(name = "CLCFeesFormatted")
	@SerializedName("CLCFeesFormatted") var cLCFeesFormatted: String? = "",
	@ColumnInfo(name = "PGFees")
	@SerializedName("PGFees") var pGFees: Double? = 0.0,
	@ColumnInfo(name = "PGFeesFormatted")
	@SerializedName("PGFeesFormatted") var pGFeesFormatted: String? = "",
	@ColumnInfo(name = "ProductTotalAmount")
	@SerializedName("ProductTotalAmount") var productTotalAmount: String? = "",
	@ColumnInfo(name = "ProductTotalAmountFormatted")
	@SerializedName("ProductTotalAmountFormatted") var productTotalAmountFormatted: String? = "",
	@ColumnInfo(name = "TotalPrice")
	@SerializedName("TotalPrice") var totalPrice: String? = "",
	@ColumnInfo(name = "TotalPriceFormatted")
	@SerializedName("TotalPriceFormatted") var totalPriceFormatted: String? = "",
	@ColumnInfo(name = "PaidAmount")
	@SerializedName("PaidAmount") var paidAmount: String? = "",
	@ColumnInfo(name = "PaidAmountFormatted")
	@SerializedName("PaidAmountFormatted") var paidAmountFormatted: String? = "",
	@ColumnInfo(name = "PendingAmount")
	@SerializedName("PendingAmount") var pendingAmount: String? = "",
	@ColumnInfo(name = "PendingAmountFormatted")
	@SerializedName("PendingAmountFormatted") var pendingAmountFormatted: String? = "",
	@ColumnInfo(name = "IsFullPaid")
	@SerializedName("IsFullPaid") var isFullPaid: Boolean? = false,
	@ColumnInfo(name = "PickupDate")
	@SerializedName("PickupDate") var pickupDate: String? = "",
	@ColumnInfo(name = "AuthorizationCode")
	@SerializedName("AuthorizationCode") var authorizationCode: String? = "",
	@ColumnInfo(name = "EntryDateTime")
	@SerializedName("EntryDateTime") var entryDateTime: String? = "",
	@ColumnInfo(name = "LastUpdateDateTime")
	@SerializedName("LastUpdateDateTime") var lastUpdateDateTime: String? = "",
	@ColumnInfo(name = "DeliveryDate")
	@SerializedName("DeliveryDate") var deliveryDate: String? = "",
	@ColumnInfo(name = "DeliveryFeesFormatted")
	@SerializedName("DeliveryFeesFormatted") var deliveryFeesFormatted: String? = "",
	@ColumnInfo(name = "PickupOrDelivery")
	@SerializedName("PickupOrDelivery") var pickupOrDelivery: String="",
	@ColumnInfo(name = "PickupOrDeliveryTitle")
	@SerializedName("PickupOrDeliveryTitle") var pickupOrDeliveryTitle: String="",

	@Ignore
	@SerializedName("StatusRecord") var statusRecord: StatusRecord? = null,
	@Ignore
	@SerializedName("ProductRecords") var productRecords: List<Product>? = emptyList(),
	@Ignore
	@SerializedName("CompetitorRecord") var competitorRecord: CompetitorRecord? = null,
	@Ignore
	@SerializedName("CollectionCenterRecord") var collectionCenterItem: CollectionCenterItem? = null,
	@Ignore
	@SerializedName("PaymentGatewayRecord") var paymentGatewayRecord: AndroidPaymentGatewayItem? = null,
	@Ignore
	@SerializedName("CustomerRecord") var customerRecord: CustomerRecord? = null,
	@Ignore
	@SerializedName("SPCurrencyRecord") var orderCurrency: OrderCurrency? = null,
	@Ignore
	@SerializedName("DeliveryLocationRecord") var deliveryLocationRecord: DeliveryLocationRecord? = null,
	@Ignore
	@SerializedName("DeliveryPickupPeopleRecord")
	var pickupDeliveryContactItem: PickupDeliveryContactItem? = null,
	@Ignore
	@SerializedName("EPDRecord") var epdRecord: EPDRecord? = null,

	//Database columns start
	@ColumnInfo(name = "OnlyStatus")
	@SerializedName("OnlyStatus") var OnlyStatus: String? = "",
	@ColumnInfo(name = "statusRecordString")
	@SerializedName("statusRecordString") var statusRecordString: String? = "",
	@ColumnInfo(name = "productRecordsString")
	@SerializedName("productRecordsString") var productRecordsString: String? = "",
	@ColumnInfo(name = "competitorRecordString")
	@SerializedName("competitorRecordString") var competitorRecordString: String? = "",
	@ColumnInfo(name = "collectionCenterItemString")
	@SerializedName("collectionCenterItemString") var collectionCenterItemString: String? = "",
	@ColumnInfo(name = "collectionCenterImage")
	@SerializedName("collectionCenterImage") var collectionCenterImage: String? = "",
	@ColumnInfo(name = "paymentGatewayRecordString")
	@SerializedName("paymentGatewayRecordString") var paymentGatewayRecordString: String? = "",
	@ColumnInfo(name = "customerRecordImage")
	@SerializedName("customerRecordImage") var customerRecordImage: String? = "",
	@ColumnInfo(name = "customerRecordString")
	@SerializedName("customerRecordString") var customerRecordString: String? = "",
	@ColumnInfo(name = "orderCurrencyString")
	@SerializedName("orderCurrencyString") var orderCurrencyString: String? = "",
	@ColumnInfo(name = "DeliveryLocationRecordString")
	@SerializedName("DeliveryLocationRecordString") var deliveryLocationRecordString: String? = "",
	@ColumnInfo(name = "pickupDeliveryContactItemString")
	@SerializedName("PickupDeliveryContactItemString") var pickupDeliveryContactItemString: String? = "",
	@ColumnInfo(name = "EPDRecordString")
	@SerializedName("EPDRecordString") var epdRecordString: String? = "",
	@ColumnInfo(name = "LastDownloaded1")
	@SerializedName("LastDownloaded1") var LastDownloaded: Long? = 0

): Parcelable {

	// Zero means the parcelled content is declared to contain no special objects such as file
	// descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// Every value written here is read back positionally by createFromParcel in exactly this
	// sequence. Inserting, removing or reordering a write without the matching read shifts every
	// later value and corrupts the rebuilt object.
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// sPOrderId is a non-null Int, so it is written bare, with no null marker.
		dest.writeInt(sPOrderId)
		dest.writeString(paymentOption)
		dest.writeString(paymentOptionTitle)
		dest.writeString(referenceCode)
		dest.writeString(cLCDailyPackageNo)
		// Nullable primitives use a marker int: 0 alone for null, or 1 followed by the value. For
		// example, cLCFees = 12.5 writes 1 then 12.5, while null writes only 0. The reader checks
		// this marker before deciding whether to read a double.
		if (cLCFees == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(cLCFees!!)
		}
		dest.writeString(cLCFeesFormatted)
		if (pGFees == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(pGFees!!)
		}
		dest.writeString(pGFeesFormatted)
		dest.writeString(productTotalAmount)
		dest.writeString(productTotalAmountFormatted)
		dest.writeString(totalPrice)
		dest.writeString(totalPriceFormatted)
		dest.writeString(paidAmount)
		dest.writeString(paidAmountFormatted)
		dest.writeString(pendingAmount)
		dest.writeString(pendingAmountFormatted)
		// A Boolean is stored as two ints, the marker and then 1 or 0. So false writes 1,0, true
		// writes 1,1 and null writes only 0. The reader rebuilds it as readInt() != 0.
		if (isFullPaid == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt((if (isFullPaid!!) 1 else 0))
		}
		dest.writeString(pickupDate)
		dest.writeString(authorizationCode)
		dest.writeString(entryDateTime)
		dest.writeString(lastUpdateDateTime)
		dest.writeString(deliveryDate)
		dest.writeString(deliveryFeesFormatted)
		// These two properties are non-null Strings, so writeString always receives a value here.
		// The reader still has to default the nullable readString result to "".
		dest.writeString(pickupOrDelivery)
		dest.writeString(pickupOrDeliveryTitle)
		// Nested records write themselves into the same parcel after the marker. Their CREATORs
		// must consume exactly the bytes their writeToParcel produced, or every later read in this
		// object goes out of alignment.
		if (statusRecord == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			statusRecord!!.writeToParcel(dest, flags)
		}
		// The list uses the marker, then the element count, then each product in turn. Two
		// products write 1, 2, p1, p2. An empty list writes 1, 0, and null writes 0, so null and
		// empty remain distinct after reading.
		if (productRecords == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(productRecords!!.size)
			// No per-item null marker is written, so each element in the list must be non-null for
			// writeToParcel to be called on it.
			for (productRecord in productRecords!!) {
				productRecord.writeToParcel(dest, flags)
			}
		}
		if (competitorRecord == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			competitorRecord!!.writeToParcel(dest, flags)
		}
		if (collectionCenterItem == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			collectionCenterItem!!.writeToParcel(dest, flags)
		}
		if (paymentGatewayRecord == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			paymentGatewayRecord!!.writeToParcel(dest, flags)
		}
		if (customerRecord == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			customerRecord!!.writeToParcel(dest, flags)
		}
		if (orderCurrency == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			orderCurrency!!.writeToParcel(dest, flags)
		}
		if (deliveryLocationRecord == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			deliveryLocationRecord!!.writeToParcel(dest, flags)
		}
		if (pickupDeliveryContactItem == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			pickupDeliveryContactItem!!.writeToParcel(dest, flags)
		}
		if (epdRecord == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			epdRecord!!.writeToParcel(dest, flags)
		}
		// The database string columns come after all the nested records. They are plain
		// writeString calls because readString handles null on the way back.
		dest.writeString(OnlyStatus)
		dest.writeString(statusRecordString)
		dest.writeString(productRecordsString)
		dest.writeString(competitorRecordString)
		dest.writeString(collectionCenterItemString)
		dest.writeString(collectionCenterImage)
		dest.writeString(paymentGatewayRecordString)
		dest.writeString(customerRecordImage)
		dest.writeString(customerRecordString)
		dest.writeString(orderCurrencyString)
		dest.writeString(deliveryLocationRecordString)
		dest.writeString(pickupDeliveryContactItemString)
		dest.writeString(epdRecordString)
		// LastDownloaded follows the same marker rule as the other nullable primitives: 0 for
		// null, or 1 followed by the long.
		if (LastDownloaded == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(LastDownloaded!!)
		}
	}

	// CREATOR lives in the companion object and is exposed with @JvmField, so it appears as a
	// static field named CREATOR. That is where the Android Parcelable mechanism looks for it.
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<OrderItem> = object: Parcelable.Creator<OrderItem> {
			// Each read is passed positionally to the primary constructor. Kotlin evaluates
			// arguments left to right, so the reads happen in the order written, and that order
			// must match both the constructor's parameter order and writeToParcel. The two
			// non-null pickup/delivery strings fall back to "" when readString returns null. Every
			// marker-guarded argument reads its int first and reads the value only when the marker
			// is nonzero.
			override fun createFromParcel(source: Parcel): OrderItem = OrderItem(source.readInt(), source.readString(),
					source.readString(), source.readString(), source.readString(),
					if (source.readInt() == 0) null else source.readDouble(), source.readString(),
					if (source.readInt() == 0) null else source.readDouble(), source.readString(), source.readString(),
					source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
					source.readString(), source.readString(),
					if (source.readInt() == 0) null else source.readInt() != 0, source.readString(), source.readString(),
					source.readString(), source.readString(), source.readString(), source.readString(), source.readString() ?: "",
					source.readString() ?: "", if (source.readInt() == 0) null else StatusRecord.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else {
						// Items are written back to back after their count, without per-item markers
						val size = source.readInt()
						// The list is presized to the count read just before it, and repeat then
						// reads exactly that many products. A count of 0 yields an empty list
						// rather than null.
						val products = ArrayList<Product>(size)
						repeat(size) {
							products.add(Product.CREATOR.createFromParcel(source))
						}
						// This block's last expression is the list itself, which becomes the
						// productRecords constructor argument.
						products
					},
					if (source.readInt() == 0) null else CompetitorRecord.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else CollectionCenterItem.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else AndroidPaymentGatewayItem.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else CustomerRecord.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else OrderCurrency.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else DeliveryLocationRecord.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else PickupDeliveryContactItem.CREATOR.createFromParcel(source),
					if (source.readInt() == 0) null else EPDRecord.CREATOR.createFromParcel(source), source.readString(),
					source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
					source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
					source.readString(), source.readString(), if (source.readInt() == 0) null else source.readLong())

			// newArray returns an array of the requested length filled with nulls, which the
			// framework fills when unparcelling arrays of OrderItem.
			override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
		}
	}
}
