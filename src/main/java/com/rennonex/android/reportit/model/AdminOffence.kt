/*
 * Holds one offence record as Gson maps it from JSON, with each property bound to its JSON key by
 * the SerializedName annotation. No logic runs here. Callers read or reassign the public
 * properties once parsing is done.
 */
package com.rennonex.android.reportit.model

import com.google.gson.annotations.SerializedName

/**
 * Each parameter has a default, so Kotlin also emits a no-argument constructor that Gson can call.
 * As a result, a key absent from the JSON keeps its default (an empty string, false, 0 or an empty
 * list). An explicit JSON null still overwrites it with null, which is why every type is nullable
 * and readers must handle null as well as the default. Ids, prices and coordinates arrive as
 * strings and need parsing before any arithmetic. IsPaid, IsPublic and Status are Ints, while
 * DoAllowEdit is a Boolean. Equality, hashCode and copy cover all properties, and they are all
 * var, so changing one alters the hash of an instance held in a set or map.
 */
data class AdminOffence(
    @SerializedName("Area")
    var area: String? = "",
    @SerializedName("AreaId")
    var areaId: String? = "",
    @SerializedName("City")
    var city: String? = "",
    @SerializedName("CityId")
    var cityId: String? = "",
    @SerializedName("Country")
    var country: String? = "",
    @SerializedName("CountryId")
    var countryId: String? = "",
    @SerializedName("DoAllowEdit")
    var doAllowEdit: Boolean? = false,
    @SerializedName("DriverFirstName")
    var driverFirstName: String? = "",
    @SerializedName("DriverGender")
    var driverGender: String? = "",
    @SerializedName("DriverGenderTitle")
    var driverGenderTitle: String? = "",
    @SerializedName("DriverLastName")
    var driverLastName: String? = "",
    @SerializedName("DriverPhone")
    var driverPhone: String? = "",
    @SerializedName("DriverPhoto")
    var driverPhoto: String? = "",
    @SerializedName("DriverPhotoThumb")
    var driverPhotoThumb: String? = "",
    @SerializedName("EntryDateTime")
    var entryDateTime: String? = "",
    @SerializedName("FCategoryId")
    var fCategoryId: String? = "",
    @SerializedName("FCategoryTitle")
    var fCategoryTitle: String? = "",
    @SerializedName("FOffenceId")
    var fOffenceId: String? = "",
    @SerializedName("FTypeOfId")
    var fTypeOfId: String? = "",
    @SerializedName("FTypeOfIdTitle")
    var fTypeOfIdTitle: String? = "",
    @SerializedName("FineFormatted")
    var fineFormatted: String? = "",
    @SerializedName("FineId")
    var fineId: String? = "",
    @SerializedName("FinePrice")
    var finePrice: String? = "",
    @SerializedName("FineTitle")
    var fineTitle: String? = "",
    @SerializedName("IdPhoto")
    var idPhoto: String? = "",
    @SerializedName("IdPhoto2")
    var idPhoto2: String? = "",
    @SerializedName("IdPhoto2Thumb")
    var idPhoto2Thumb: String? = "",
    @SerializedName("IdPhotoThumb")
    var idPhotoThumb: String? = "",
    @SerializedName("IdReferenceCode")
    var idReferenceCode: String? = "",
    @SerializedName("IdScannedData")
    var idScannedData: String? = "",
    @SerializedName("IsPaid")
    var isPaid: Int? = 0,
    @SerializedName("IsPublic")
    var isPublic: Int? = 0,
    @SerializedName("Latitude")
    var latitude: String? = "",
    @SerializedName("Longitude")
    var longitude: String? = "",
    @SerializedName("MediaRecords")
    var mediaRecords: List<MediaRecord>? = listOf(),
    @SerializedName("ReferenceCode")
    var referenceCode: String? = "",
    @SerializedName("RegistrationNumber")
    var registrationNumber: String? = "",
    @SerializedName("RegistrationState")
    var registrationState: String? = "",
    @SerializedName("RegistrationStateId")
    var registrationStateId: String? = "",
    @SerializedName("State")
    var state: String? = "",
    @SerializedName("StateId")
    var stateId: String? = "",
    @SerializedName("Status")
    var status: Int? = 0,
    @SerializedName("StatusTitle")
    var statusTitle: String? = "",
    @SerializedName("WitpId")
    var witpId: String? = "",
    @SerializedName("WitpTitle")
    var witpTitle: String? = ""
)
