/*
 * Report holds one report record: Gson fills it from JSON keys named in @SerializedName, and it
 * flattens itself into an Android Parcel so it can be handed between components. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * carries no field names. A nullable Int or nested object is preceded by a 0/1 presence flag, and
 * the photo list is preceded by its count. Nested Photos and CustomerInformation entries are
 * written and read through their own writeToParcel and CREATOR.
 */
package com.rennonex.android.reportit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor property has a default (empty string, 0, false, an empty list or null), so a
 * Report can be built with no arguments and then filled in.
 */
data class Report(

        @Expose @SerializedName("EntryDateTime")
        var EntryDateTime: String? = "",
        @Expose @SerializedName("CityId")
        var CityId: String? = "",
        @Expose @SerializedName("ReportId")
        var ReportId: Int? = 0,
        @Expose @SerializedName("AreaId")
        var AreaId: String? = "",
        @Expose @SerializedName("RegistrationNumber")
        var RegistrationNumber: String? = "",
        @Expose @SerializedName("Details")
        var Details: String? = "",
        @Expose @SerializedName("Area")
        var Area: String? = "",
        @Expose @SerializedName("RatingAverage")
        var RatingAverage: Int? = 0,
        @Expose @SerializedName("RatingCount")
        var RatingCount: Int? = 0,
        @Expose @SerializedName("StatusTitle")
        var StatusTitle: String? = "",
        @Expose @SerializedName("StateId")
        var StateId: String? = "",
        @Expose @SerializedName("RSubCategoryTitle")
        var RSubCategoryTitle: String? = "",
        @Expose @SerializedName("ReferenceCode")
        var ReferenceCode: String? = "",
        @Expose @SerializedName("ViewCount")
        var ViewCount: String? = "",
        @Expose @SerializedName("Latitude")
        var Latitude: String? = "",
        @Expose @SerializedName("RCategoryTitle")
        var RCategoryTitle: String? = "",
        @Expose @SerializedName("RSubCategoryId")
        var RSubCategoryId: String? = "",
        @Expose @SerializedName("Country")
        var Country: String? = "",
        @Expose @SerializedName("RCategoryId")
        var RCategoryId: String? = "",
        @Expose @SerializedName("City")
        var City: String? = "",
        @Expose @SerializedName("Status")
        var Status: String? = "",
        @Expose @SerializedName("State")
        var State: String? = "",
        @Expose @SerializedName("CountryId")
        var CountryId: String? = "",
        @Expose @SerializedName("Longitude")
        var Longitude: String? = "",
        @Expose @SerializedName("DoPostAsAnonymous")
        var DoPostAsAnonymous: Boolean = false,
        @Expose @SerializedName("Photos")
        var photos: MutableList<Photos> = mutableListOf(),
        @Expose @SerializedName("CustomerInfo")
        var CustomerInfo: CustomerInformation? = null
) : Parcelable {

    // Declared in the class body rather than the constructor, so it has no @Expose annotation, is
    // left out of equals, hashCode and copy, and is never written to the Parcel. After a round
    // trip through a Parcel it is back to false.
    var isGpsOn: Boolean = false

    // Like isGpsOn, this is not written to the Parcel, so it comes back as "" on the receiving
    // side.
    var distanceInKm: String = ""

    // A value is written as a presence flag followed by the value. For example, ReportId = 42
    // writes 1 and then 42, while a null ReportId writes only 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(EntryDateTime)
        parcel.writeString(CityId)
        // Nullable ints are written as a presence flag followed by the value
        val reportId = ReportId
        if (reportId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reportId)
        }
        parcel.writeString(AreaId)
        parcel.writeString(RegistrationNumber)
        parcel.writeString(Details)
        parcel.writeString(Area)
        val ratingAverage = RatingAverage
        if (ratingAverage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ratingAverage)
        }
        val ratingCount = RatingCount
        if (ratingCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ratingCount)
        }
        parcel.writeString(StatusTitle)
        parcel.writeString(StateId)
        parcel.writeString(RSubCategoryTitle)
        parcel.writeString(ReferenceCode)
        parcel.writeString(ViewCount)
        parcel.writeString(Latitude)
        parcel.writeString(RCategoryTitle)
        parcel.writeString(RSubCategoryId)
        parcel.writeString(Country)
        parcel.writeString(RCategoryId)
        parcel.writeString(City)
        parcel.writeString(Status)
        parcel.writeString(State)
        parcel.writeString(CountryId)
        parcel.writeString(Longitude)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0 and read back as true
        // for any nonzero value.
        parcel.writeInt(if (DoPostAsAnonymous) 1 else 0)
        // The count tells createFromParcel how many Photos.CREATOR calls to make. With an empty
        // list only the 0 is written.
        parcel.writeInt(photos.size)
        for (photo in photos) {
            photo.writeToParcel(parcel, flags)
        }
        val customerInfo = CustomerInfo
        if (customerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerInfo.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 reports that the flattened data contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The Android framework looks up this creator by the name CREATOR when it rebuilds a Report
    // from a Parcel.
    companion object CREATOR : Parcelable.Creator<Report> {
        override fun createFromParcel(parcel: Parcel): Report {
            val entryDateTime = parcel.readString()
            val cityId = parcel.readString()
            // The flag is read first. The second readInt runs only when the flag is nonzero,
            // matching the single int written for a null value.
            val reportId = if (parcel.readInt() == 0) null else parcel.readInt()
            val areaId = parcel.readString()
            val registrationNumber = parcel.readString()
            val details = parcel.readString()
            val area = parcel.readString()
            val ratingAverage = if (parcel.readInt() == 0) null else parcel.readInt()
            val ratingCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val statusTitle = parcel.readString()
            val stateId = parcel.readString()
            val rSubCategoryTitle = parcel.readString()
            val referenceCode = parcel.readString()
            val viewCount = parcel.readString()
            val latitude = parcel.readString()
            val rCategoryTitle = parcel.readString()
            val rSubCategoryId = parcel.readString()
            val country = parcel.readString()
            val rCategoryId = parcel.readString()
            val city = parcel.readString()
            val status = parcel.readString()
            val state = parcel.readString()
            val countryId = parcel.readString()
            val longitude = parcel.readString()
            val doPostAsAnonymous = parcel.readInt() != 0
            val photoCount = parcel.readInt()
            // photoCount serves as the initial capacity. A negative count would make the ArrayList
            // constructor throw.
            val photos = ArrayList<Photos>(photoCount)
            for (i in 0 until photoCount) {
                photos.add(Photos.CREATOR.createFromParcel(parcel))
            }
            val customerInfo = if (parcel.readInt() == 0) null
                    else CustomerInformation.CREATOR.createFromParcel(parcel)
            // The arguments are positional, so their order must follow the constructor's parameter
            // order, not the order in which they were read.
            return Report(entryDateTime, cityId, reportId, areaId, registrationNumber, details, area,
                    ratingAverage, ratingCount, statusTitle, stateId, rSubCategoryTitle, referenceCode,
                    viewCount, latitude, rCategoryTitle, rSubCategoryId, country, rCategoryId, city, status,
                    state, countryId, longitude, doPostAsAnonymous, photos, customerInfo)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill when
         * it unparcels arrays of Report.
         */
        override fun newArray(size: Int): Array<Report?> {
            return arrayOfNulls(size)
        }
    }
}
