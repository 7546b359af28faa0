package com.rennonex.android.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A collection center profile kept offline, a row of the collectionCenter table. The constructor
 * takes the columns in table order; a null ProfileId gets a fresh key on insert.
 */
@Entity(tableName = "collectionCenter")
data class CollectionCenter(
    @PrimaryKey @ColumnInfo(name = "ProfileId") @SerializedName("ProfileId") val profileId: Int?,
    @ColumnInfo(name = "Address") @SerializedName("Address") val address: String?,
    @ColumnInfo(name = "Area") @SerializedName("Area") val area: String?,
    @ColumnInfo(name = "AreaId") @SerializedName("AreaId") val areaId: String?,
    @ColumnInfo(name = "City") @SerializedName("City") val city: String?,
    @ColumnInfo(name = "CityId") @SerializedName("CityId") val cityId: String?,
    @ColumnInfo(name = "Code") @SerializedName("Code") val code: String?,
    @ColumnInfo(name = "Content") @SerializedName("Content") val content: String?,
    @ColumnInfo(name = "Country") @SerializedName("Country") val country: String?,
    @ColumnInfo(name = "CountryId") @SerializedName("CountryId") val countryId: String?,
    @ColumnInfo(name = "Email") @SerializedName("Email") val email: String?,
    @ColumnInfo(name = "FacebookURL") @SerializedName("FacebookURL") val facebookURL: String?,
    @ColumnInfo(name = "FileName") @SerializedName("FileName") val fileName: String?,
    @ColumnInfo(name = "Header") @SerializedName("Header") val header: String?,
    @ColumnInfo(name = "IsFeatured") @SerializedName("IsFeatured") val isFeatured: Int?,
    @ColumnInfo(name = "IsFileNameFromDefaultImage") @SerializedName("IsFileNameFromDefaultImage") val isFileNameFromDefaultImage: Int?,
    @ColumnInfo(name = "Latitude") @SerializedName("Latitude") val latitude: String?,
    @ColumnInfo(name = "Longitude") @SerializedName("Longitude") val longitude: String?,
    @ColumnInfo(name = "OriginalThumbFileName") @SerializedName("OriginalThumbFileName") val originalThumbFileName: String?,
    @ColumnInfo(name = "PCategoryId") @SerializedName("PCategoryId") val pCategoryId: String?,
    @ColumnInfo(name = "PCategoryTitle") @SerializedName("PCategoryTitle") val pCategoryTitle: String?,
    @ColumnInfo(name = "PSubCategoryId") @SerializedName("PSubCategoryId") val pSubCategoryId: String?,
    @ColumnInfo(name = "PSubCategoryTitle") @SerializedName("PSubCategoryTitle") val pSubCategoryTitle: String?,
    @ColumnInfo(name = "ParentProfileId") @SerializedName("ParentProfileId") val parentProfileId: String?,
    @ColumnInfo(name = "Phone") @SerializedName("Phone") val phone: String?,
    @ColumnInfo(name = "ProfileBadge") @SerializedName("ProfileBadge") val profileBadge: String?,
    @ColumnInfo(name = "ProfileBadgeMessage") @SerializedName("ProfileBadgeMessage") val profileBadgeMessage: String?,
    @ColumnInfo(name = "ProfileBadgeTitle") @SerializedName("ProfileBadgeTitle") val profileBadgeTitle: String?,
    @ColumnInfo(name = "PushNotificationOnOff") @SerializedName("PushNotificationOnOff") val pushNotificationOnOff: Boolean?,
    @ColumnInfo(name = "RegisterDateTime") @SerializedName("RegisterDateTime") val registerDateTime: String?,
    @ColumnInfo(name = "State") @SerializedName("State") val state: String?,
    @ColumnInfo(name = "stateId") @SerializedName("StateId") val stateId: String?,
    @ColumnInfo(name = "Status") @SerializedName("Status") val status: Int?,
    @ColumnInfo(name = "StatusTitle") @SerializedName("StatusTitle") val statusTitle: String?,
    @ColumnInfo(name = "ThumbFileName") @SerializedName("ThumbFileName") val thumbFileName: String?,
    @ColumnInfo(name = "Title") @SerializedName("Title") val title: String?,
    @ColumnInfo(name = "ViewCount") @SerializedName("ViewCount") val viewCount: Int?,
    @ColumnInfo(name = "Website") @SerializedName("Website") val website: String?,
    @ColumnInfo(name = "WhatsApp") @SerializedName("WhatsApp") val whatsApp: String?,
    @ColumnInfo(name = "FileNameLocalPath") val fileNameLocalPath: String?
)
