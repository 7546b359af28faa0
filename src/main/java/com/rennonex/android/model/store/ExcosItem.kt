/*
 * Holds one Gson-parsed record from the Excos list, which can be parcelled between Android
 * components. The fields stay private, so callers read the contact and photo values through
 * getters, and those values may be null or empty strings. formatDuration builds a display line
 * from the nested PositionRecord title and the two year fields.
 */
package com.rennonex.android.model.store

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Suppress("PLUGIN_WARNING")
@Parcelize
data class ExcosItem (

    @SerializedName("ExcosId")
    private var excosId: String? = "",


    @SerializedName("ProfileId")
    private var profileId: String? = "",


    @SerializedName("MenuId")
    private var menuId: String? = "",


    @SerializedName("Name")
    private var name: String? = "",


    @SerializedName("Phone")
    private var phone: String? = "",


    @SerializedName("WhatsApp")
    private var whatsApp: String? = "",


    @SerializedName("Facebook")
    private var facebook: String? = "",


    @SerializedName("Twitter")
    private var twitter: String? = "",


    @SerializedName("Instagram")
    private var instagram: String? = "",


    @SerializedName("DurationFromYear")
    private var durationFromYear: String? = "",


    @SerializedName("DurationToYear")
    private var durationToYear: String? = "",


    @SerializedName("PositionStatus")
    private var positionStatus: String? = "",


    @SerializedName("Photo")
    private var photo: String? = "",


    @SerializedName("PhotoThumb")
    private var photoThumb: String? = "",

    @SerializedName("PositionRecord")
    private var positionRecord: PositionRecord? = null

) : Parcelable {

    fun getFacebook(): String? {
        return facebook
    }

    fun getInstagram(): String? {
        return instagram
    }

    fun getName(): String? {
        return name
    }

    fun getPhone(): String? {
        return phone
    }

    fun getPhoto(): String? {
        return photo
    }

    fun getPhotoThumb(): String? {
        return photoThumb
    }

    // Position title, followed by "(from to end)" when a start year is known
    fun formatDuration(): String {
        // With no position record or title, a start year of 2019 and no end year, the result is "
        // (2019 to Present)".
        var doctorDuration = positionRecord?.getTitle()?: ""
        // Without a start year, the end year is ignored and only the title is returned.
        if (!durationFromYear.isNullOrEmpty()) {
            doctorDuration += " ("+durationFromYear+" to "
            // A null or empty end year reads as Present; for example, title Chair with years 2018
            // and 2020 gives "Chair (2018 to 2020)".
            doctorDuration += if (!durationToYear.isNullOrEmpty()) "$durationToYear)" else "Present)"
        }
        return doctorDuration
    }

    fun getTwitter(): String? {
        return twitter
    }

    fun getWhatsApp(): String? {
        return whatsApp
    }
}
