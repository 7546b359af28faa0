/*
 * Room data access for the offline tables: media rows, downloaded content, collection centers and
 * their menu records. Callers insert rows after a download. They read them back by media type,
 * record, album, menu, section or category, and delete them in lists. Every method is synchronous
 * and returns plain objects, so Room refuses to run them on the main thread unless the database is
 * built to allow it.
 */
package com.rennonex.android.downloads;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.rennonex.android.model.CollectionCenter;
import com.rennonex.android.model.DownloadedContent;
import com.rennonex.android.model.DownloadedRecords;

import java.util.List;

/**
 * Offline albums, downloaded content, collection centers and their menus. Media and content inserts
 * abort on a clashing key; collection centers and menus replace the stored row.
 */
@Dao
public interface MediaDao {

    /**
     * With ABORT, a clashing primary key throws SQLiteConstraintException. A Media whose id is 0
     * gets a fresh key, so only a preset id can clash.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(Media media);

    /**
     * Room inserts the list in one transaction, so one clashing row aborts the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<Media> media);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertDownloadContent(DownloadedContent downloadContent);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAllDownloadedContent(List<DownloadedContent> downloadedContents);

    /**
     * REPLACE deletes the stored row with the same key and inserts the new one, so saving the
     * centers again refreshes them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllDownloadedCollectionCenters(List<CollectionCenter> downloadedCollectionCenters);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllCollectionCenterMenus(List<DownloadedRecords> downloadedCollectionCenterRecords);

    /**
     * Room finds the row by primary key alone; a key with no row deletes nothing.
     */
    @Delete
    void delete(Media media);

    @Delete
    void deleteAll(List<Media> media);

    @Delete
    void deleteAllDownloadedContent(List<DownloadedContent> downloadedContents);

    @Delete
    void deleteAllCollectionCenters(List<CollectionCenter> downloadedCollectionCenters);

    @Query("SELECT * FROM media")
    List<Media> getAll();

    /**
     * With no wildcard in the argument, LIKE matches the whole stored value, so 2 matches a stored
     * 2 but not 12.
     */
    @Query("SELECT * FROM media where MediaType LIKE :Mediatype")
    List<Media> getAllByMedia(int Mediatype);

    @Query("SELECT * from downloadedContent")
    List<DownloadedContent> getAllDownloadedContent();

    @Query("SELECT * from downloadedContent WHERE menuId LIKE:menuId AND sectionType LIKE:sectionType")
    List<DownloadedContent> getAllDownloadedContentBy(String menuId, String sectionType);

    @Query("SELECT * from downloadedContent WHERE menuId LIKE:menuId AND CategoryId LIKE:categoryId")
    List<DownloadedContent> getAllDownloadedContentByCategory(String menuId, String categoryId);

    @Query("SELECT * from downloadedContent WHERE menuId LIKE:menuId AND CategoryId LIKE:categoryId AND ArticleId IS NOT NULL")
    List<DownloadedContent> getAllDownloadedContentByCategoryEmpty(String menuId, String categoryId);

    @Query("SELECT * FROM collectionCenter")
    List<CollectionCenter> getAllCollectionCenters();

    /**
     * Room returns the first matching row, or null when none matches.
     */
    @Query("SELECT * FROM media where RecordId LIKE  :recordId")
    Media getByRecordId(String recordId);

    @Query("SELECT * FROM downloadedRecords WHERE ProfileId LIKE:profileId")
    List<DownloadedRecords> getAllCollectionCenterMenus(String profileId);

    @Query("SELECT * FROM media where albumId LIKE  :albumId")
    List<Media> getAllPhotosByAlbumId(int albumId);
}
