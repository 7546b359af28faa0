/*
 * Holds one piece of content saved for offline use, both as a Room row in the downloadedContent
 * table and as a Gson-mapped object, so one instance can be parsed from JSON and then stored.
 * Identifiers, coordinates, dates, text and media references are all kept as nullable strings.
 * Each media type has two string columns: one for the media list and one for the stored paths. The
 * four typed file lists are marked @Ignore, so Room never writes them. They only carry parsed
 * arrays in memory and come back empty after a database read.
 */
package com.rennonex.android.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "downloadedContent")
data class DownloadedContent(

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @ColumnInfo(name = "ArticleId")
    @SerializedName("ArticleId") var articleId: String? = "",

    // Album id
    @ColumnInfo(name = "VAlbumId")
    @SerializedName("VAlbumId") var VAlbumId: String? = "",

    @ColumnInfo(name = "PAlbumId")
    @SerializedName("VAlbumId") var PAlbumId: String? = "",

    // Event Id
    @ColumnInfo(name = "EventId")
    @SerializedName("EventId") var EventId: String? = "",

    // Lat and Long
    @ColumnInfo(name = "Latitude")
    @SerializedName("Latitude") var Latitude: String? = "",
    @ColumnInfo(name = "Longitude")
    @SerializedName("Longitude") var Longitude: String? = "",

    // Event Dates
    @ColumnInfo(name = "StartDate")
    @SerializedName("StartDate") var StartDate: String? = "",
    @ColumnInfo(name = "EndDate")
    @SerializedName("EventId") var EndDate: String? = "",

    @ColumnInfo(name = "CategoryId")
    @SerializedName("CategoryId") var categoryId: String? = "",

    @ColumnInfo(name = "Title")
    @SerializedName("Title") var title: String? = "",

    @ColumnInfo(name = "Content")
    @SerializedName("Content") var content: String? = "",

    @ColumnInfo(name = "EntryDateTime")
    @SerializedName("EntryDateTime") var entryDateTime: String? = "",

    @ColumnInfo(name = "MenuId")
    @SerializedName("MenuId") var menuId: String? = "",

    @ColumnInfo(name = "sectionType")
    @SerializedName("sectionType") var sectionType: String? = "",
    @ColumnInfo(name = "iconFile")
    @SerializedName("iconFile") var iconFile: String? = "",

    // For Downloading pdf path list
    @ColumnInfo(name = "PDFs")
    @SerializedName("PDFs") var pDFs: String? = "",

    // For Downloading Photos path list
    @ColumnInfo(name = "Photos")
    @SerializedName("Photos") var photos: String? = "",

    // For Downloading Audio path list
    @ColumnInfo(name = "Audio")
    @SerializedName("Audio") var audio: String? = "",

    // For Downloading Video path list
    @ColumnInfo(name = "videos")
    @SerializedName("Audio") var videos: String? = "",

    // For Downloading pdf path list
    @ColumnInfo(name = "PDFsPath")
    @SerializedName("PDFsPath") var pDFPaths: String? = "",

    // For Downloading Photos path list
    @ColumnInfo(name = "PhotosPath")
    @SerializedName("PhotosPath") var photoPathes: String? = "",

    // For Downloading Audio path list
    @ColumnInfo(name = "AudioPath")
    @SerializedName("AudioPath") var audioPaths: String? = "",

    // For Downloading Video path list
    @ColumnInfo(name = "VideoPath")
    @SerializedName("AudioPath") var videoPaths: String? = "",

    @SerializedName("PDFsArr") @Ignore var pDFFileList: List<NewParserGlobal_Pdf>? = arrayListOf(),
    @SerializedName("PhotosArr") @Ignore var photoFileList: List<NewParserGlobal_Photos>? = arrayListOf(),
    @SerializedName("AudioArr") @Ignore var audioFileList: List<NewParserGlobal_Audio>? = arrayListOf(),
    @SerializedName("videoArr") @Ignore var videoFileList: List<NewParserGlobal_Audio>? = arrayListOf()
)
