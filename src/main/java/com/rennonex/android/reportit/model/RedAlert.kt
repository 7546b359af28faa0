/*
 * Carries one red alert report between the JSON layer and Android components: Gson fills the
 * properties from the keys named in @SerializedName, and the Parcelable code flattens and rebuilds
 * the same object. The parcel constructor reads values in exactly the order writeToParcel writes
 * them, so any added, removed or reordered property must change both in step. The nullable
 * Boolean, Int and list values are written as a presence int followed by the value. CREATOR is how
 * the framework gets a RedAlert back from a parcel, by calling that constructor.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default for keys missing from the JSON. An explicit JSON null still leaves
 * the property null, so writeToParcel guards the Boolean, Int and list properties.
 */
data class RedAlert (
    @SerializedName("Color")
    var color: String? = "",
    @SerializedName("ColorId")
    var colorId: String? = "",
    @SerializedName("DoAllowEdit")
    var doAllowEdit: Boolean? = false,
    @SerializedName("DriverDetails")
    var driverDetails: String? = "",
    @SerializedName("DriverGender")
    var driverGender: String? = "",
    @SerializedName("DriverGenderTitle")
    var driverGenderTitle: String? = "",
    @SerializedName("DriverLicence")
    var driverLicence: String? = "",
    @SerializedName("DriverPhone")
    var driverPhone: String? = "",
    @SerializedName("DriverPhoto")
    var driverPhoto: String? = "",
    @SerializedName("DriverPhotoThumb")
    var driverPhotoThumb: String? = "",
    @SerializedName("EntryDateTime")
    var entryDateTime: String? = "",
    @SerializedName("IsPublic")
    var isPublic: Int? = 0,
    @SerializedName("Manufacturer")
    var manufacturer: String? = "",
    @SerializedName("ManufacturerId")
    var manufacturerId: String? = "",
    @SerializedName("MediaRecords")
    var mediaRecords: List<MediaRecord>? = ArrayList(),
    @SerializedName("Model")
    var model: String? = "",
    @SerializedName("ModelId")
    var modelId: String? = "",
    @SerializedName("RedAlertId")
    var redAlertId: String? = "",
    @SerializedName("ReferenceCode")
    var referenceCode: String? = "",
    @SerializedName("RegistrationNumber")
    var registrationNumber: String? = "",
    @SerializedName("RegistrationState")
    var registrationState: String? = "",
    @SerializedName("RegistrationStateId")
    var registrationStateId: String? = "",
    @SerializedName("Status")
    var status: Int? = 0,
    @SerializedName("StatusTitle")
    var statusTitle: String? = "",
    @SerializedName("VehicleOrDriver")
    var vehicleOrDriver: String? = "",
    @SerializedName("VehicleOrDriverTitle")
    var vehicleOrDriverTitle: String? = ""
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, otherwise a value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MediaRecord.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(colorId)
        // The var is copied to a local so the null check smart-casts. For example, true writes 1
        // then 1, and null writes only 0, which the reader sees as its first int.
        val allowEdit = doAllowEdit
        if (allowEdit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowEdit) 1 else 0)
        }
        parcel.writeString(driverDetails)
        parcel.writeString(driverGender)
        parcel.writeString(driverGenderTitle)
        parcel.writeString(driverLicence)
        parcel.writeString(driverPhone)
        parcel.writeString(driverPhoto)
        parcel.writeString(driverPhotoThumb)
        parcel.writeString(entryDateTime)
        // An isPublic of 0 writes 1 then 0, so it stays distinct from null, which writes a single
        // 0.
        val publicFlag = isPublic
        if (publicFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(publicFlag)
        }
        parcel.writeString(manufacturer)
        parcel.writeString(manufacturerId)
        // Layout is a flag, then a count, then each record's own parcel data. The reader builds a
        // list of that count with MediaRecord.CREATOR, so MediaRecord's write and read must agree.
        // An empty list writes 1 then 0 and comes back empty rather than null.
        val records = mediaRecords
        if (records == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(records.size)
            for (record in records) {
                record.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(model)
        parcel.writeString(modelId)
        parcel.writeString(redAlertId)
        parcel.writeString(referenceCode)
        parcel.writeString(registrationNumber)
        parcel.writeString(registrationState)
        parcel.writeString(registrationStateId)
        // status comes after the seven strings that follow the media records, which matches its
        // position in the parcel constructor.
        val statusValue = status
        if (statusValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusValue)
        }
        parcel.writeString(statusTitle)
        parcel.writeString(vehicleOrDriver)
        parcel.writeString(vehicleOrDriverTitle)
    }

    // Returning 0 says the flattened data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // reflectively when unparceling.
    companion object CREATOR : Parcelable.Creator<RedAlert> {
        override fun createFromParcel(parcel: Parcel): RedAlert {
            return RedAlert(parcel)
        }

        /**
         * The array starts with every slot null, ready for the caller to fill.
         */
        override fun newArray(size: Int): Array<RedAlert?> {
            return arrayOfNulls(size)
        }
    }
}
