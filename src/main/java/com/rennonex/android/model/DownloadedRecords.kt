package com.rennonex.android.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A menu of a collection center profile kept offline, a row of the downloadedRecords table, keyed
 * by MenuId. The constructor takes the columns in table order.
 */
@Entity(tableName = "downloadedRecords")
data class DownloadedRecords(
    @PrimaryKey @ColumnInfo(name = "MenuId") @SerializedName("MenuId") val menuId: Int,
    @ColumnInfo(name = "ProfileId") @SerializedName("ProfileId") val profileId: String,
    @ColumnInfo(name = "PCategoryId") @SerializedName("PCategoryId") val pCategoryId: String?,
    @ColumnInfo(name = "PCategoryTitle") @SerializedName("PCategoryTitle") val pCategoryTitle: String?,
    @ColumnInfo(name = "SectionType") @SerializedName("SectionType") val sectionType: String?,
    @ColumnInfo(name = "SectionTypeTitle") @SerializedName("SectionTypeTitle") val sectionTypeTitle: String?,
    @ColumnInfo(name = "Title") @SerializedName("Title") val title: String?,
    @ColumnInfo(name = "URL") @SerializedName("URL") val URL: String?,
    @ColumnInfo(name = "FileName") @SerializedName("FileName") val fileName: String?,
    @ColumnInfo(name = "fileNameLocalPath") val fileNameLocalPath: String?,
    @ColumnInfo(name = "DoAllowLikesAndComments") @SerializedName("DoAllowLikesAndComments") val doAllowLikesAndComments: Boolean?,
    @ColumnInfo(name = "DoAllowProfileRegistration") @SerializedName("DoAllowProfileRegistration") val doAllowProfileRegistration: Boolean?,
    @ColumnInfo(name = "DoHideDateTime") @SerializedName("DoHideDateTime") val doHideDateTime: Boolean?,
    @ColumnInfo(name = "DoShowCategoryIcons") @SerializedName("DoShowCategoryIcons") val doShowCategoryIcons: Boolean?,
    @ColumnInfo(name = "DoShowInWeb") @SerializedName("DoShowInWeb") val doShowInWeb: Boolean?,
    @ColumnInfo(name = "DoShowOneListing") @SerializedName("DoShowOneListing") val doShowOneListing: Boolean?,
    @ColumnInfo(name = "DoShowSearchOption") @SerializedName("DoShowSearchOption") val doShowSearchOption: Boolean?,
    @ColumnInfo(name = "DoShowStateListFirst") @SerializedName("DoShowStateListFirst") val doShowStateListFirst: Boolean?,
    @ColumnInfo(name = "InfoMessage") @SerializedName("InfoMessage") val infoMessage: String?,
    @ColumnInfo(name = "IsOfflineSupport") @SerializedName("IsOfflineSupport") val isOfflineSupport: Boolean?,
    @ColumnInfo(name = "IsPaidProfileRegistration") @SerializedName("IsPaidProfileRegistration") val isPaidProfileRegistration: Boolean?,
    @ColumnInfo(name = "IsSubCatListAvailableBeforeProfile") @SerializedName("IsSubCatListAvailableBeforeProfile") val isSubCatListAvailableBeforeProfile: Boolean?
)
