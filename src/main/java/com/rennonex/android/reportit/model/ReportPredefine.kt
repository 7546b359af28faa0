/*
 * Holds one predefined text entry, keyed by RecordId in Room table predefinetext and filled by
 * Gson from the same JSON keys. RCategoryId is a string that uses the same JSON key and column
 * name as the primary key of ReportCategories.
 */
package com.rennonex.android.reportit.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "predefinetext")
data class ReportPredefine (
          @SerializedName("RecordId")
          @PrimaryKey(autoGenerate = false)
          @ColumnInfo(name = "recordId")
          @Expose
          var RecordId: String= "",

          @SerializedName("RCategoryId")
          @ColumnInfo(name = "rCategoryId")
          @Expose
          var RCategoryId: String= "",

          @SerializedName("Content")
          @ColumnInfo(name = "Content")
          @Expose
          var Content: String= ""

)
