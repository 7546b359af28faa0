/*
 * Room generates the implementation. Lookup lists are replaced in bulk, while offline reports are
 * inserted, updated and deleted one at a time by their record id. Reads return plain lists queried
 * on the calling thread, except one that Room keeps current as a LiveData.
 */
package com.rennonex.android.reportit.domain;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.rennonex.android.model.ParseSearchCountry;
import com.rennonex.android.model.ParseSearchState;
import com.rennonex.android.reportit.model.OfflineReport;
import com.rennonex.android.reportit.model.ReportCategories;
import com.rennonex.android.reportit.model.ReportPredefine;
import com.rennonex.android.reportit.model.ReportSubCategories;

import java.util.List;

/**
 * Report categories, sub categories, predefined texts, countries and states kept offline, and the
 * reports waiting to be uploaded. Every insert replaces a stored row with the same key.
 */
@Dao
public interface ReportItDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllReportCategories(List<ReportCategories> categoriesList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllReportSubCategories(List<ReportSubCategories> subCategoriesList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllPredefineText(List<ReportPredefine> itemList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllCountries(List<? extends ParseSearchCountry> countries);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllStates(List<? extends ParseSearchState> states);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOfflineReport(OfflineReport item);

    /**
     * Finds the stored row by its primary key; a report with no stored row changes nothing, so a
     * new report has to go through insertOfflineReport first.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateOfflineReport(OfflineReport item);

    /**
     * The int is compared as text with no wildcard, so deleting id 5 removes only the row whose
     * recordId is 5.
     */
    @Query("DELETE FROM offlinereport WHERE recordId LIKE:recordId")
    void deleteOfflineReportById(int recordId);

    @Query("SELECT * FROM reportcategories")
    List<ReportCategories> getAllReportCategories();

    @Query("SELECT * FROM reportsubcategories")
    List<ReportSubCategories> getAllReportSubCategories();

    @Query("SELECT * FROM predefinetext WHERE rCategoryId LIKE :categoryId")
    List<ReportPredefine> getPredefinedTextByCategoryId(String categoryId);

    @Query("SELECT * FROM reportsubcategories WHERE rCategoryId LIKE :rCategoryId")
    List<ReportSubCategories> getSubCategoriesByCategoryId(String rCategoryId);

    @Query("SELECT * FROM countries")
    List<ParseSearchCountry> getAllCountries();

    @Query("SELECT * FROM states")
    List<ParseSearchState> getAllStates();

    /**
     * Room re-runs this query and emits a new list whenever the offlinereport table changes, as
     * long as an observer is active.
     */
    @Query("SELECT * FROM offlinereport")
    LiveData<List<OfflineReport>> getAllOfflineReports();

    /**
     * A one-off snapshot of the same rows that does not follow later changes.
     */
    @Query("SELECT * FROM offlinereport")
    List<OfflineReport> getAllOfflineReportNormal();
}
