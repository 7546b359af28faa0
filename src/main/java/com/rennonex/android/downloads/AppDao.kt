/*
 * Room DAO that stores OfflineContent rows and reads them back by menu, category and section type.
 */
package com.rennonex.android.downloads

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.rennonex.android.fragments.contactus.OfflineContent

@Dao
interface AppDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloadContent(offlineContentDetail: OfflineContent)

    /**
     * Because the match uses LIKE, any % or _ in the arguments acts as a wildcard.
     */
    @Query("SELECT * FROM offlinecontent WHERE menuid LIKE :menuID AND catecoryid LIKE :categoryID AND sectionType LIKE :sectionType")
    fun getDownloadContent(menuID: String, categoryID: String, sectionType: String): List<OfflineContent>
}
