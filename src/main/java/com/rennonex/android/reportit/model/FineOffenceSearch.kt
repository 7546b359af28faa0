/*
 * Holds one fine or offence record that Gson fills from JSON keys named in @SerializedName, and
 * copies it into an Android Parcel and back so it can pass between components. writeToParcel
 * writes the fields in declaration order, and CREATOR reads them back in that same order, passing
 * each value by position to the constructor. Strings use the Parcel's own null handling. Each
 * nullable Int, Boolean, object or list is first written with a presence int. Nested CustomerInfoI
 * and MediaRecord values go through their own writeToParcel and CREATOR, so a change to any
 * field's order or type must be made in both methods.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; a key missing
 * from the JSON then keeps its default, while an explicit JSON null still stores null because
 * every property is nullable.
 */
data class FineOffenceSearch(

    @SerializedName("Area") var area: String? = "",
    @SerializedName("AreaId") var areaId: String? = "",
    @SerializedName("City") var city: String? = "",
    @SerializedName("CityId") var cityId: String? = "",
    @SerializedName("Country") var country: String? = "",
    @SerializedName("CountryId") var countryId: String? = "",
    @SerializedName("CustomerInfo") var customerInfo: CustomerInfoI? = null,
    @SerializedName("DoAllowEdit") var doAllowEdit: Boolean? = false,
    @SerializedName("DriverFirstName") var driverFirstName: String? = "",
    @SerializedName("DriverGender") var driverGender: String? = "",
    @SerializedName("DriverGenderTitle") var driverGenderTitle: String? = "",
    @SerializedName("DriverLastName") var driverLastName: String? = "",
    @SerializedName("DriverPhone") var driverPhone: String? = "",
    @SerializedName("DriverPhoto") var driverPhoto: String? = "",
    @SerializedName("DriverPhotoThumb") var driverPhotoThumb: String? = "",
    @SerializedName("EntryDateTime") var entryDateTime: String? = "",
    @SerializedName("FCategoryId") var fCategoryId: String? = "",
    @SerializedName("FCategoryTitle") var fCategoryTitle: String? = "",
    @SerializedName("FOffenceId") var fOffenceId: String? = "",
    @SerializedName("FTypeOfId") var fTypeOfId: String? = "",
    @SerializedName("FTypeOfIdTitle") var fTypeOfIdTitle: String? = "",
    @SerializedName("FineFormatted") var fineFormatted: String? = "",
    @SerializedName("FineId") var fineId: String? = "",
    @SerializedName("FinePrice") var finePrice: String? = "",
    @SerializedName("FineTitle") var fineTitle: String? = "",
    @SerializedName("IdPhoto") var idPhoto: String? = "",
    @SerializedName("IdPhoto2") var idPhoto2: String? = "",
    @SerializedName("IdPhoto2Thumb") var idPhoto2Thumb: String? = "",
    @SerializedName("IdPhotoThumb") var idPhotoThumb: String? = "",
    @SerializedName("IdReferenceCode") var idReferenceCode: String? = "",
    @SerializedName("IdScannedData") var idScannedData: String? = "",
    @SerializedName("IsPaid") var isPaid: Int? = 0,
    @SerializedName("IsPublic") var isPublic: Int? = 0,
    @SerializedName("Latitude") var latitude: String? = "",
    @SerializedName("Longitude") var longitude: String? = "",
    @SerializedName("MediaRecords") var mediaRecords: List<MediaRecord>? = emptyList(),
    @SerializedName("ReferenceCode") var referenceCode: String? = "",
    @SerializedName("RegistrationNumber") var registrationNumber: String? = "",
    @SerializedName("RegistrationState") var registrationState: String? = "",
    @SerializedName("RegistrationStateId") var registrationStateId: String? = "",
    @SerializedName("State") var state: String? = "",
    @SerializedName("StateId") var stateId: String? = "",
    @SerializedName("Status") var status: Int? = 0,
    @SerializedName("StatusTitle") var statusTitle: String? = "",
    @SerializedName("WitpId") var witpId: String? = "",
    @SerializedName("WitpTitle") var witpTitle: String? = ""
) : Parcelable {

    // Nullable non-string values are preceded by a presence flag (0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(areaId)
        parcel.writeString(city)
        parcel.writeString(cityId)
        parcel.writeString(country)
        parcel.writeString(countryId)
        // The property is a mutable var, so it is copied into a local val to allow the smart cast;
        // the same pattern repeats for each nullable non-string field below.
        val customerInfo = this.customerInfo
        if (customerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline with no length prefix, so CustomerInfoI.CREATOR
            // must read back exactly what this call writes, or every later field shifts.
            customerInfo.writeToParcel(parcel, flags)
        }
        // A Boolean becomes two ints: true writes 1 then 1, false writes 1 then 0, and null writes
        // only 0.
        val doAllowEdit = this.doAllowEdit
        if (doAllowEdit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (doAllowEdit) 1 else 0)
        }
        parcel.writeString(driverFirstName)
        parcel.writeString(driverGender)
        parcel.writeString(driverGenderTitle)
        parcel.writeString(driverLastName)
        parcel.writeString(driverPhone)
        parcel.writeString(driverPhoto)
        parcel.writeString(driverPhotoThumb)
        parcel.writeString(entryDateTime)
        parcel.writeString(fCategoryId)
        parcel.writeString(fCategoryTitle)
        parcel.writeString(fOffenceId)
        parcel.writeString(fTypeOfId)
        parcel.writeString(fTypeOfIdTitle)
        parcel.writeString(fineFormatted)
        parcel.writeString(fineId)
        parcel.writeString(finePrice)
        parcel.writeString(fineTitle)
        parcel.writeString(idPhoto)
        parcel.writeString(idPhoto2)
        parcel.writeString(idPhoto2Thumb)
        parcel.writeString(idPhotoThumb)
        parcel.writeString(idReferenceCode)
        parcel.writeString(idScannedData)
        // A null Int writes the single int 0, while a value such as 7 writes 1 then 7, so the
        // reader must check the flag before reading the value.
        val isPaid = this.isPaid
        if (isPaid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isPaid)
        }
        val isPublic = this.isPublic
        if (isPublic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isPublic)
        }
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        // The list is written as a flag, a size, then each record. Two records give 1, 2, record,
        // record; an empty list gives 1, 0; null gives only 0, so null and empty stay distinct
        // after the round trip.
        val mediaRecords = this.mediaRecords
        if (mediaRecords == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaRecords.size)
            for (record in mediaRecords) {
                record.writeToParcel(parcel, flags)
            }
        }
        // These strings come right after the last media record, so any mismatch in how MediaRecord
        // writes and reads itself would corrupt every field from here on.
        parcel.writeString(referenceCode)
        parcel.writeString(registrationNumber)
        parcel.writeString(registrationState)
        parcel.writeString(registrationStateId)
        parcel.writeString(state)
        parcel.writeString(stateId)
        // Status uses the same flag-then-value layout as isPaid and isPublic.
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(statusTitle)
        parcel.writeString(witpId)
        parcel.writeString(witpTitle)

    }

    // Returning 0 declares that the parcel holds no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FineOffenceSearch> = object : Parcelable.Creator<FineOffenceSearch> {
            override fun createFromParcel(parcel: Parcel): FineOffenceSearch {
                // The arguments map to constructor parameters purely by position, and Kotlin
                // evaluates them left to right, so this list must follow the write order exactly,
                // including each flag read before its value.
                return FineOffenceSearch(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CustomerInfoI.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        // A 0 flag yields null here, not an empty list.
                        null
                    } else {
                        // The size read here is the count written by writeToParcel, and that many
                        // records are then read in order; a size of 0 gives an empty ArrayList.
                        val size = parcel.readInt()
                        val list = ArrayList<MediaRecord>(size)
                        for (index in 0 until size) {
                            list.add(MediaRecord.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // This creates an empty array of the requested length that the framework fills with
            // instances when it reads arrays of this type.
            override fun newArray(size: Int): Array<FineOffenceSearch?> {
                return arrayOfNulls(size)
            }
        }
    }
}
