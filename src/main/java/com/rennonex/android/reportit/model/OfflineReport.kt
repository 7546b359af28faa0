/*
 * Defines a Room entity that keeps one report per row in the offlinereport table of the local
 * database. Apart from the generated key and three upload fields, every column is a String that
 * defaults to empty, so an instance can be built with only the fields at hand. Six numbered
 * picture columns sit beside one picture JSON column, and isUploading, uploadingPercent and
 * uploadingNumber hold upload state in the same row.
 */
package com.rennonex.android.reportit.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The suppression covers RecordId, whose capitalized name breaks Kotlin property naming; its
 * default of 0 with autoGenerate lets Room assign the key on insert.
 */
@Suppress("PropertyName")
@Entity(tableName = "offlinereport")
data class OfflineReport(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "recordId") var RecordId : Int = 0,
    @ColumnInfo(name = "strToken") var strToken: String = "" ,
    @ColumnInfo(name = "strDeviceToken") var strDeviceToken: String = "" ,
    @ColumnInfo(name = "strDoPostAsAnonymous") var strDoPostAsAnonymous: String = "" ,

    @ColumnInfo(name = "strRCategoryId") var strRCategoryId: String = "" ,
    @ColumnInfo(name = "strRCategoryTitle") var strRCategoryTitle: String = "" ,
    @ColumnInfo(name = "strRSubCategoryId") var strRSubCategoryId: String = "" ,
    @ColumnInfo(name = "strRSubCategoryTitle") var strRSubCategoryTitle: String = "" ,
    @ColumnInfo(name = "strRegistrationNumber") var strRegistrationNumber: String = "" ,

    @ColumnInfo(name = "strPredefineContent") var strPredefineContent: String = "" ,
    @ColumnInfo(name = "strLatitude") var strLatitude: String = "" ,
    @ColumnInfo(name = "strLongitude") var strLongitude: String = "" ,

    @ColumnInfo(name = "strCountryId") var strCountryId: String = "" ,
    @ColumnInfo(name = "strStateId") var strStateId: String = "" ,
    @ColumnInfo(name = "strCityId") var strCityId: String = "" ,
    @ColumnInfo(name = "strAreaId") var strAreaId: String = "" ,

    @ColumnInfo(name = "strPic0") var strPic0: String = "" ,
    @ColumnInfo(name = "strPic1") var strPic1: String = "" ,
    @ColumnInfo(name = "strPic2") var strPic2: String = "" ,
    @ColumnInfo(name = "strPic3") var strPic3: String = "" ,
    @ColumnInfo(name = "strPic4") var strPic4: String = "" ,
    @ColumnInfo(name = "strPic5") var strPic5: String = "" ,

    @ColumnInfo(name = "strPictureJson") var strPictureJson: String = "" ,

    @ColumnInfo(name = "isUploading") var isUploading : Boolean = false,
    @ColumnInfo(name = "uploadingPercent") var uploadingPercent : Int = 0,
    @ColumnInfo(name = "uploadingNumber") var uploadingNumber : Int = 0

)
