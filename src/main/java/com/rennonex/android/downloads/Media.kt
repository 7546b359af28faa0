package com.rennonex.android.downloads

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloaded photo, PDF or audio file of an album, a row of the media table. An id of 0 lets
 * Room assign the next key on insert.
 */
@Entity(tableName = "media")
class Media {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "RecordId")
    var recordId: Int = 0

    @ColumnInfo(name = "MediaType")
    var mediatype: Int = 0

    @ColumnInfo(name = "Title")
    var title: String? = null

    @ColumnInfo(name = "Title2")
    var title2: String? = null

    @ColumnInfo(name = "FileName")
    var filename: String? = null

    @ColumnInfo(name = "EntryDateTime")
    var datetime: String? = null

    var albumId: Int = 0

    @ColumnInfo(name = "AlbumTitle")
    var albumTitle: String? = null
}
