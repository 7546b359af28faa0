/*
 * Room entity for the "offlinecontent" table, whose columns also map to JSON through Gson under
 * the same key names. id is the primary key and is not generated, so the caller must supply it.
 * Only response can be changed after construction.
 */
package com.rennonex.android.fragments.contactus

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "offlinecontent")
data class OfflineContent (
        @PrimaryKey(autoGenerate = false)
        @SerializedName("id")
        @ColumnInfo(name = "id")
        val id: Long,

        @SerializedName("menuid")
        @ColumnInfo(name = "menuid")
        val menuid: String?,

        @SerializedName("catecoryid")
        @ColumnInfo(name = "catecoryid")
        val catecoryid: String?,

        @SerializedName("sectionType")
        @ColumnInfo(name = "sectionType")
        val sectionType: String?,

        @SerializedName("response")
        @ColumnInfo(name = "response")
        var response: String?,
)
