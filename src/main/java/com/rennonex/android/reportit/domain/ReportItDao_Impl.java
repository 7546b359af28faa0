/*
 * Stores and reads the local data for reports through Room: report categories, subcategories,
 * predefined texts, countries, states and reports kept offline. The constructor builds six
 * insertion adapters, one update adapter and one shared DELETE statement against the same
 * RoomDatabase, and every write method reuses them inside its own transaction. Each read method
 * compiles its own SELECT, walks the cursor once and maps each row into an entity, closing the
 * cursor and releasing the query in a finally block. Reference data is only inserted and listed.
 * Offline reports can also be updated, deleted by id, or observed through LiveData that reruns the
 * query whenever that table changes.
 */
package com.rennonex.android.reportit.domain;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rennonex.android.model.ParseSearchCountry;
import com.rennonex.android.model.ParseSearchState;
import com.rennonex.android.reportit.model.OfflineReport;
import com.rennonex.android.reportit.model.ReportCategories;
import com.rennonex.android.reportit.model.ReportPredefine;
import com.rennonex.android.reportit.model.ReportSubCategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor, so an instance holds no per-call data.
 * Each call takes what it needs from the adapters, the shared statement or Room's query pool, and
 * gives it back before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportItDao_Impl implements ReportItDao {
  // Every adapter, query and transaction in this class goes through this database. Because they
  // all use the same instance, the begin and end calls in each write method wrap the statements
  // that the adapters run.
  private final RoomDatabase __db;

  // Writes categories with INSERT OR REPLACE. A row that conflicts on a unique key replaces the
  // stored row instead of aborting the whole batch.
  private final EntityInsertionAdapter<ReportCategories> __insertionAdapterOfReportCategories;

  // Writes subcategories with INSERT OR REPLACE, so re-inserting a list overwrites rows that
  // conflict on a key rather than failing.
  private final EntityInsertionAdapter<ReportSubCategories> __insertionAdapterOfReportSubCategories;

  // Writes rows of the predefinetext table. As with the other adapters, a key conflict replaces
  // the existing row.
  private final EntityInsertionAdapter<ReportPredefine> __insertionAdapterOfReportPredefine;

  // Writes countries. The adapter is typed on the base class, so subclasses in the incoming list
  // are bound only through the three base getters.
  private final EntityInsertionAdapter<ParseSearchCountry> __insertionAdapterOfParseSearchCountry;

  // Writes states. The entity's state value is bound to the column named title.
  private final EntityInsertionAdapter<ParseSearchState> __insertionAdapterOfParseSearchState;

  // Inserts one offline report at a time. A recordId of 0 is turned into NULL by the SQL itself,
  // as described at the query.
  private final EntityInsertionAdapter<OfflineReport> __insertionAdapterOfOfflineReport;

  // Updates an existing offline report, matched by recordId. It is used only by
  // updateOfflineReport.
  private final EntityDeletionOrUpdateAdapter<OfflineReport> __updateAdapterOfOfflineReport;

  // Reusable compiled DELETE statement. acquire() hands it out and release() must follow each use
  // so later calls can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineReportById;

  // Only prepares the adapters and the shared statement. None of them touches the database until a
  // write method calls insert, handle or acquire, so constructing this object does no I/O.
  public ReportItDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportCategories = new EntityInsertionAdapter<ReportCategories>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 follow the column list order, and bind() below must use the same
        // order. Swapping two binds would store values in the wrong columns without any error.
        return "INSERT OR REPLACE INTO `reportcategories` (`title`,`rCategoryId`,`isRegistrationNumberNeeded`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportCategories value) {
        // A null string is bound as SQL NULL on purpose, so bindString is only ever given a
        // non-null value. The same pattern repeats for every string column in this class.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getRCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRCategoryId());
        }
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false. getAllReportCategories reads it
        // back with the rule that any nonzero value is true.
        _tmp = value.getIsRegistrationNumberNeeded() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfReportSubCategories = new EntityInsertionAdapter<ReportSubCategories>(__db) {
      @Override
      public String createQuery() {
        // The column order here starts with the parent category id, unlike the category table. The
        // positional binds below and the read-side constructor call both follow this order.
        return "INSERT OR REPLACE INTO `reportsubcategories` (`rCategoryId`,`rSubCategoryId`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportSubCategories value) {
        // Parameter 1 is the parent category id that getSubCategoriesByCategoryId later filters
        // on. A null here stores NULL, and that row can never be matched by the filter.
        if (value.getRCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRCategoryId());
        }
        if (value.getRSubCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRSubCategoryId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    this.__insertionAdapterOfReportPredefine = new EntityInsertionAdapter<ReportPredefine>(__db) {
      @Override
      public String createQuery() {
        // The content column is named Content with a capital C. getPredefinedTextByCategoryId
        // looks it up by that exact name.
        return "INSERT OR REPLACE INTO `predefinetext` (`recordId`,`rCategoryId`,`Content`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportPredefine value) {
        // Parameter 1 is the record id as a string. Together with the category id and content, it
        // is read back positionally into the ReportPredefine constructor.
        if (value.getRecordId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRecordId());
        }
        if (value.getRCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRCategoryId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
      }
    };
    this.__insertionAdapterOfParseSearchCountry = new EntityInsertionAdapter<ParseSearchCountry>(__db) {
      @Override
      public String createQuery() {
        // The column PhoneCode keeps its capitalisation. getAllCountries reads it back under the
        // same name, so the two must change together.
        return "INSERT OR REPLACE INTO `countries` (`country`,`countryId`,`PhoneCode`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParseSearchCountry value) {
        if (value.getCountry() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountry());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryId());
        }
        if (value.getPhoneCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneCode());
        }
      }
    };
    this.__insertionAdapterOfParseSearchState = new EntityInsertionAdapter<ParseSearchState>(__db) {
      @Override
      public String createQuery() {
        // The state name is stored in a column called title rather than state. getAllStates reads
        // title back into setState, so the mapping stays symmetric only if both sides change
        // together.
        return "INSERT OR REPLACE INTO `states` (`title`,`stateId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParseSearchState value) {
        // getState() feeds the title column. For example, a state whose getState() returns a given
        // name is later returned with that same name in setState.
        if (value.getState() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getState());
        }
        if (value.getStateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStateId());
        }
      }
    };
    this.__insertionAdapterOfOfflineReport = new EntityInsertionAdapter<OfflineReport>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 when getRecordId() returns 0, and stores any other
        // id as given. The remaining 25 placeholders follow the column list one to one, ending
        // with the three upload-progress columns.
        return "INSERT OR REPLACE INTO `offlinereport` (`recordId`,`strToken`,`strDeviceToken`,`strDoPostAsAnonymous`,`strRCategoryId`,`strRCategoryTitle`,`strRSubCategoryId`,`strRSubCategoryTitle`,`strRegistrationNumber`,`strPredefineContent`,`strLatitude`,`strLongitude`,`strCountryId`,`strStateId`,`strCityId`,`strAreaId`,`strPic0`,`strPic1`,`strPic2`,`strPic3`,`strPic4`,`strPic5`,`strPictureJson`,`isUploading`,`uploadingPercent`,`uploadingNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineReport value) {
        // The id is a primitive and is bound without a null check. For example, id 0 reaches
        // nullif as 0 and is stored as NULL, while id 7 is stored as 7 and replaces any row that
        // conflicts with it.
        stmt.bindLong(1, value.getRecordId());
        if (value.getStrToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrToken());
        }
        if (value.getStrDeviceToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrDeviceToken());
        }
        if (value.getStrDoPostAsAnonymous() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrDoPostAsAnonymous());
        }
        if (value.getStrRCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStrRCategoryId());
        }
        if (value.getStrRCategoryTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStrRCategoryTitle());
        }
        if (value.getStrRSubCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStrRSubCategoryId());
        }
        if (value.getStrRSubCategoryTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStrRSubCategoryTitle());
        }
        if (value.getStrRegistrationNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStrRegistrationNumber());
        }
        if (value.getStrPredefineContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStrPredefineContent());
        }
        if (value.getStrLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStrLatitude());
        }
        if (value.getStrLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStrLongitude());
        }
        if (value.getStrCountryId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStrCountryId());
        }
        if (value.getStrStateId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStrStateId());
        }
        if (value.getStrCityId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStrCityId());
        }
        if (value.getStrAreaId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStrAreaId());
        }
        // The six picture slots are bound as separate nullable string columns, from index 17 to
        // 22. Unused slots are stored as NULL rather than as empty strings.
        if (value.getStrPic0() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStrPic0());
        }
        if (value.getStrPic1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStrPic1());
        }
        if (value.getStrPic2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStrPic2());
        }
        if (value.getStrPic3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStrPic3());
        }
        if (value.getStrPic4() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStrPic4());
        }
        if (value.getStrPic5() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStrPic5());
        }
        if (value.getStrPictureJson() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStrPictureJson());
        }
        // The upload flag is stored as 1 or 0, and the percent and number are bound as plain
        // integers. For example, an upload in progress at 40 percent binds 1 and 40 at indexes 24
        // and 25.
        final int _tmp;
        _tmp = value.isUploading() ? 1 : 0;
        stmt.bindLong(24, _tmp);
        stmt.bindLong(25, value.getUploadingPercent());
        stmt.bindLong(26, value.getUploadingNumber());
      }
    };
    this.__updateAdapterOfOfflineReport = new EntityDeletionOrUpdateAdapter<OfflineReport>(__db) {
      @Override
      public String createQuery() {
        // The SET list assigns all 26 columns, including recordId itself, and the WHERE clause
        // picks the row by recordId. OR REPLACE means a unique-constraint conflict during the
        // update replaces the conflicting row instead of failing.
        return "UPDATE OR REPLACE `offlinereport` SET `recordId` = ?,`strToken` = ?,`strDeviceToken` = ?,`strDoPostAsAnonymous` = ?,`strRCategoryId` = ?,`strRCategoryTitle` = ?,`strRSubCategoryId` = ?,`strRSubCategoryTitle` = ?,`strRegistrationNumber` = ?,`strPredefineContent` = ?,`strLatitude` = ?,`strLongitude` = ?,`strCountryId` = ?,`strStateId` = ?,`strCityId` = ?,`strAreaId` = ?,`strPic0` = ?,`strPic1` = ?,`strPic2` = ?,`strPic3` = ?,`strPic4` = ?,`strPic5` = ?,`strPictureJson` = ?,`isUploading` = ?,`uploadingPercent` = ?,`uploadingNumber` = ? WHERE `recordId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineReport value) {
        // Parameter 1, the new recordId, and parameter 27, the WHERE recordId, come from the same
        // getter. An update therefore never moves a report to another id: for a report with id 12,
        // both are 12.
        stmt.bindLong(1, value.getRecordId());
        if (value.getStrToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrToken());
        }
        if (value.getStrDeviceToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStrDeviceToken());
        }
        if (value.getStrDoPostAsAnonymous() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStrDoPostAsAnonymous());
        }
        if (value.getStrRCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStrRCategoryId());
        }
        if (value.getStrRCategoryTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStrRCategoryTitle());
        }
        if (value.getStrRSubCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStrRSubCategoryId());
        }
        if (value.getStrRSubCategoryTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStrRSubCategoryTitle());
        }
        if (value.getStrRegistrationNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStrRegistrationNumber());
        }
        if (value.getStrPredefineContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStrPredefineContent());
        }
        if (value.getStrLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStrLatitude());
        }
        if (value.getStrLongitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStrLongitude());
        }
        if (value.getStrCountryId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStrCountryId());
        }
        if (value.getStrStateId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStrStateId());
        }
        if (value.getStrCityId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStrCityId());
        }
        if (value.getStrAreaId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStrAreaId());
        }
        if (value.getStrPic0() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStrPic0());
        }
        if (value.getStrPic1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStrPic1());
        }
        if (value.getStrPic2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStrPic2());
        }
        if (value.getStrPic3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStrPic3());
        }
        if (value.getStrPic4() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStrPic4());
        }
        if (value.getStrPic5() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStrPic5());
        }
        if (value.getStrPictureJson() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStrPictureJson());
        }
        // The same 1/0 encoding as the insert adapter is used, so a report read back through
        // either list method decodes the same upload state it was written with.
        final int _tmp;
        _tmp = value.isUploading() ? 1 : 0;
        stmt.bindLong(24, _tmp);
        stmt.bindLong(25, value.getUploadingPercent());
        stmt.bindLong(26, value.getUploadingNumber());
        // This extra bind fills the WHERE placeholder. Leaving it unbound would leave the WHERE
        // parameter without a value.
        stmt.bindLong(27, value.getRecordId());
      }
    };
    this.__preparedStmtOfDeleteOfflineReportById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // recordId LIKE? compares the bound integer as text. Binding 5 matches only the row whose
        // recordId is exactly 5, not 15, because LIKE without wildcards must match the whole
        // value. The missing space before ? is still valid SQL.
        String _query = "DELETE FROM offlinereport WHERE recordId LIKE?";
        return _query;
      }
    };
  }

  // Stores the whole category list in one transaction. An empty list commits a transaction that
  // writes nothing.
  @Override
  public void insertAllReportCategories(List<ReportCategories> categoriesList) {
    // Room rejects the call here if the current thread is inside a coroutine-based (suspending)
    // transaction, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element fails to insert, setTransactionSuccessful is skipped and endTransaction
      // rolls back the rows already written. A list is therefore stored all or nothing.
      __insertionAdapterOfReportCategories.insert(categoriesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores subcategories all or nothing, in the same pattern as the category insert. Rows that
  // conflict on a key replace the stored ones.
  @Override
  public void insertAllReportSubCategories(List<ReportSubCategories> subCategoriesList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportSubCategories.insert(subCategoriesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores predefined texts in a single transaction. A failure on any item rolls back the items
  // written before it.
  @Override
  public void insertAllPredefineText(List<ReportPredefine> itemList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportPredefine.insert(itemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Accepts a list of any ParseSearchCountry subtype. Each element is written through the
  // base-class getters only, inside one transaction.
  @Override
  public void insertAllCountries(List<? extends ParseSearchCountry> countries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParseSearchCountry.insert(countries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores states in one transaction. Each element's state name lands in the title column.
  @Override
  public void insertAllStates(List<? extends ParseSearchState> states) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParseSearchState.insert(states);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts a single report in its own transaction. A report with recordId 0 is stored with a NULL
  // id through nullif, and any other id is written as given.
  @Override
  public void insertOfflineReport(OfflineReport item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineReport.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update adapter for one report. handle() returns how many rows changed, and this
  // method discards that count.
  @Override
  public void updateOfflineReport(OfflineReport item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A report whose recordId matches no row changes nothing and does not throw, so callers
      // cannot tell a missed update from a successful one through this method.
      __updateAdapterOfOfflineReport.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the offline report whose recordId equals the argument. Deleting an id that is not
  // stored removes no rows and does not fail.
  @Override
  public void deleteOfflineReportById(int recordId) {
    __db.assertNotSuspendingTransaction();
    // acquire() may return the same compiled statement used by an earlier call. Binding index 1 on
    // every call overwrites the earlier value.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineReportById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction begins. The transaction then only wraps the
    // execution.
    _stmt.bindLong(_argIndex, recordId);
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release() sits in the finally block, so the shared statement is handed back even if the
      // delete throws. Otherwise later acquire() calls would not be handed this shared statement.
      __preparedStmtOfDeleteOfflineReportById.release(_stmt);
    }
  }

  // Runs synchronously on the calling thread and returns a new list, empty when the table is empty
  // but never null. With no ORDER BY, the row order is whatever SQLite returns.
  @Override
  public List<ReportCategories> getAllReportCategories() {
    final String _sql = "SELECT * FROM reportcategories";
    // A pooled query object with zero arguments. release() in the finally block returns it to
    // Room's pool once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation signal
    // is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query rather than once per row. A column
      // missing from the table makes the lookup throw before any row is read.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "rCategoryId");
      final int _cursorIndexOfIsRegistrationNumberNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegistrationNumberNeeded");
      // getCount() presizes the list to the number of rows, so adding items never grows the array.
      final List<ReportCategories> _result = new ArrayList<ReportCategories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportCategories _item;
        // ReportCategories is built with a no-arg constructor and filled through setters.
        // Subcategories and predefined texts are instead built through constructors.
        _item = new ReportCategories();
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpRCategoryId;
        if (_cursor.isNull(_cursorIndexOfRCategoryId)) {
          _tmpRCategoryId = null;
        } else {
          _tmpRCategoryId = _cursor.getString(_cursorIndexOfRCategoryId);
        }
        _item.setRCategoryId(_tmpRCategoryId);
        final boolean _tmpIsRegistrationNumberNeeded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRegistrationNumberNeeded);
        // Any nonzero stored value reads as true, for example 1 or 2, and only 0 reads as false.
        _tmpIsRegistrationNumberNeeded = _tmp != 0;
        _item.setIsRegistrationNumberNeeded(_tmpIsRegistrationNumberNeeded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every stored subcategory, whatever its parent category, in the order SQLite returns
  // them.
  @Override
  public List<ReportSubCategories> getAllReportSubCategories() {
    final String _sql = "SELECT * FROM reportsubcategories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "rCategoryId");
      final int _cursorIndexOfRSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "rSubCategoryId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<ReportSubCategories> _result = new ArrayList<ReportSubCategories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSubCategories _item;
        final String _tmpRCategoryId;
        if (_cursor.isNull(_cursorIndexOfRCategoryId)) {
          _tmpRCategoryId = null;
        } else {
          _tmpRCategoryId = _cursor.getString(_cursorIndexOfRCategoryId);
        }
        final String _tmpRSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfRSubCategoryId)) {
          _tmpRSubCategoryId = null;
        } else {
          _tmpRSubCategoryId = _cursor.getString(_cursorIndexOfRSubCategoryId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // The constructor arguments are positional: category id, subcategory id, then title.
        // Reordering them would still compile and would swap the values.
        _item = new ReportSubCategories(_tmpRCategoryId,_tmpRSubCategoryId,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiKE matches the whole value and compares ASCII letters without regard to case. It also treats
  // % and _ in categoryId as wildcards, so an id of A1 matches a stored a1.
  @Override
  public List<ReportPredefine> getPredefinedTextByCategoryId(String categoryId) {
    final String _sql = "SELECT * FROM predefinetext WHERE rCategoryId LIKE ?";
    // One placeholder is declared, matching the single ? in the query. Binding index 1 below fills
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId binds NULL. NULL LIKE anything yields NULL, which the WHERE clause treats
    // as false, so the method returns an empty list.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final int _cursorIndexOfRCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "rCategoryId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final List<ReportPredefine> _result = new ArrayList<ReportPredefine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportPredefine _item;
        final String _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        final String _tmpRCategoryId;
        if (_cursor.isNull(_cursorIndexOfRCategoryId)) {
          _tmpRCategoryId = null;
        } else {
          _tmpRCategoryId = _cursor.getString(_cursorIndexOfRCategoryId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        // Predefined texts are built through their constructor in column order: record id,
        // category id, content.
        _item = new ReportPredefine(_tmpRecordId,_tmpRCategoryId,_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters subcategories by parent id using the same LIKE rules as the predefined-text lookup.
  // Case and the % and _ wildcards can widen the match beyond one exact id.
  @Override
  public List<ReportSubCategories> getSubCategoriesByCategoryId(String rCategoryId) {
    final String _sql = "SELECT * FROM reportsubcategories WHERE rCategoryId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parent id gives an empty result, since NULL LIKE compares to nothing.
    if (rCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rCategoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "rCategoryId");
      final int _cursorIndexOfRSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "rSubCategoryId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<ReportSubCategories> _result = new ArrayList<ReportSubCategories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSubCategories _item;
        final String _tmpRCategoryId;
        if (_cursor.isNull(_cursorIndexOfRCategoryId)) {
          _tmpRCategoryId = null;
        } else {
          _tmpRCategoryId = _cursor.getString(_cursorIndexOfRCategoryId);
        }
        final String _tmpRSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfRSubCategoryId)) {
          _tmpRSubCategoryId = null;
        } else {
          _tmpRSubCategoryId = _cursor.getString(_cursorIndexOfRSubCategoryId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item = new ReportSubCategories(_tmpRCategoryId,_tmpRSubCategoryId,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every stored country, with each of the three string fields read as NULL-safe. An empty
  // table gives an empty list.
  @Override
  public List<ParseSearchCountry> getAllCountries() {
    final String _sql = "SELECT * FROM countries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      // The index is looked up under PhoneCode, matching the column name written by the country
      // insertion adapter.
      final int _cursorIndexOfPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneCode");
      final List<ParseSearchCountry> _result = new ArrayList<ParseSearchCountry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ParseSearchCountry _item;
        _item = new ParseSearchCountry();
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        }
        _item.setCountryId(_tmpCountryId);
        final String _tmpPhoneCode;
        if (_cursor.isNull(_cursorIndexOfPhoneCode)) {
          _tmpPhoneCode = null;
        } else {
          _tmpPhoneCode = _cursor.getString(_cursorIndexOfPhoneCode);
        }
        _item.setPhoneCode(_tmpPhoneCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every stored state. Each state's name is read from the title column.
  @Override
  public List<ParseSearchState> getAllStates() {
    final String _sql = "SELECT * FROM states";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The state index is found under the column name title. This mirrors the states insertion
      // adapter, which writes getState() into title.
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final List<ParseSearchState> _result = new ArrayList<ParseSearchState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ParseSearchState _item;
        _item = new ParseSearchState();
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getString(_cursorIndexOfStateId);
        }
        _item.setStateId(_tmpStateId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that is empty until its first query runs. The query reruns while the
  // LiveData is observed, so it always reflects the table's current rows.
  @Override
  public LiveData<List<OfflineReport>> getAllOfflineReports() {
    final String _sql = "SELECT * FROM offlinereport";
    // The statement is acquired once and reused by every rerun of the callable below. For that
    // reason it is released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker watches the offlinereport table. After each committed write to it,
    // Room calls call() again off the main thread and posts the new list. false means the callable
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offlinereport"}, false, new Callable<List<OfflineReport>>() {
      @Override
      public List<OfflineReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfStrToken = CursorUtil.getColumnIndexOrThrow(_cursor, "strToken");
          final int _cursorIndexOfStrDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "strDeviceToken");
          final int _cursorIndexOfStrDoPostAsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "strDoPostAsAnonymous");
          final int _cursorIndexOfStrRCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "strRCategoryId");
          final int _cursorIndexOfStrRCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strRCategoryTitle");
          final int _cursorIndexOfStrRSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "strRSubCategoryId");
          final int _cursorIndexOfStrRSubCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strRSubCategoryTitle");
          final int _cursorIndexOfStrRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "strRegistrationNumber");
          final int _cursorIndexOfStrPredefineContent = CursorUtil.getColumnIndexOrThrow(_cursor, "strPredefineContent");
          final int _cursorIndexOfStrLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "strLatitude");
          final int _cursorIndexOfStrLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "strLongitude");
          final int _cursorIndexOfStrCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "strCountryId");
          final int _cursorIndexOfStrStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "strStateId");
          final int _cursorIndexOfStrCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "strCityId");
          final int _cursorIndexOfStrAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "strAreaId");
          final int _cursorIndexOfStrPic0 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic0");
          final int _cursorIndexOfStrPic1 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic1");
          final int _cursorIndexOfStrPic2 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic2");
          final int _cursorIndexOfStrPic3 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic3");
          final int _cursorIndexOfStrPic4 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic4");
          final int _cursorIndexOfStrPic5 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic5");
          final int _cursorIndexOfStrPictureJson = CursorUtil.getColumnIndexOrThrow(_cursor, "strPictureJson");
          final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
          final int _cursorIndexOfUploadingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingPercent");
          final int _cursorIndexOfUploadingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingNumber");
          final List<OfflineReport> _result = new ArrayList<OfflineReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfflineReport _item;
            final int _tmpRecordId;
            // recordId is read with getInt into an int, so unlike the string columns it gets no
            // null check.
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            final String _tmpStrToken;
            if (_cursor.isNull(_cursorIndexOfStrToken)) {
              _tmpStrToken = null;
            } else {
              _tmpStrToken = _cursor.getString(_cursorIndexOfStrToken);
            }
            final String _tmpStrDeviceToken;
            if (_cursor.isNull(_cursorIndexOfStrDeviceToken)) {
              _tmpStrDeviceToken = null;
            } else {
              _tmpStrDeviceToken = _cursor.getString(_cursorIndexOfStrDeviceToken);
            }
            final String _tmpStrDoPostAsAnonymous;
            if (_cursor.isNull(_cursorIndexOfStrDoPostAsAnonymous)) {
              _tmpStrDoPostAsAnonymous = null;
            } else {
              _tmpStrDoPostAsAnonymous = _cursor.getString(_cursorIndexOfStrDoPostAsAnonymous);
            }
            final String _tmpStrRCategoryId;
            if (_cursor.isNull(_cursorIndexOfStrRCategoryId)) {
              _tmpStrRCategoryId = null;
            } else {
              _tmpStrRCategoryId = _cursor.getString(_cursorIndexOfStrRCategoryId);
            }
            final String _tmpStrRCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfStrRCategoryTitle)) {
              _tmpStrRCategoryTitle = null;
            } else {
              _tmpStrRCategoryTitle = _cursor.getString(_cursorIndexOfStrRCategoryTitle);
            }
            final String _tmpStrRSubCategoryId;
            if (_cursor.isNull(_cursorIndexOfStrRSubCategoryId)) {
              _tmpStrRSubCategoryId = null;
            } else {
              _tmpStrRSubCategoryId = _cursor.getString(_cursorIndexOfStrRSubCategoryId);
            }
            final String _tmpStrRSubCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfStrRSubCategoryTitle)) {
              _tmpStrRSubCategoryTitle = null;
            } else {
              _tmpStrRSubCategoryTitle = _cursor.getString(_cursorIndexOfStrRSubCategoryTitle);
            }
            final String _tmpStrRegistrationNumber;
            if (_cursor.isNull(_cursorIndexOfStrRegistrationNumber)) {
              _tmpStrRegistrationNumber = null;
            } else {
              _tmpStrRegistrationNumber = _cursor.getString(_cursorIndexOfStrRegistrationNumber);
            }
            final String _tmpStrPredefineContent;
            if (_cursor.isNull(_cursorIndexOfStrPredefineContent)) {
              _tmpStrPredefineContent = null;
            } else {
              _tmpStrPredefineContent = _cursor.getString(_cursorIndexOfStrPredefineContent);
            }
            final String _tmpStrLatitude;
            if (_cursor.isNull(_cursorIndexOfStrLatitude)) {
              _tmpStrLatitude = null;
            } else {
              _tmpStrLatitude = _cursor.getString(_cursorIndexOfStrLatitude);
            }
            final String _tmpStrLongitude;
            if (_cursor.isNull(_cursorIndexOfStrLongitude)) {
              _tmpStrLongitude = null;
            } else {
              _tmpStrLongitude = _cursor.getString(_cursorIndexOfStrLongitude);
            }
            final String _tmpStrCountryId;
            if (_cursor.isNull(_cursorIndexOfStrCountryId)) {
              _tmpStrCountryId = null;
            } else {
              _tmpStrCountryId = _cursor.getString(_cursorIndexOfStrCountryId);
            }
            final String _tmpStrStateId;
            if (_cursor.isNull(_cursorIndexOfStrStateId)) {
              _tmpStrStateId = null;
            } else {
              _tmpStrStateId = _cursor.getString(_cursorIndexOfStrStateId);
            }
            final String _tmpStrCityId;
            if (_cursor.isNull(_cursorIndexOfStrCityId)) {
              _tmpStrCityId = null;
            } else {
              _tmpStrCityId = _cursor.getString(_cursorIndexOfStrCityId);
            }
            final String _tmpStrAreaId;
            if (_cursor.isNull(_cursorIndexOfStrAreaId)) {
              _tmpStrAreaId = null;
            } else {
              _tmpStrAreaId = _cursor.getString(_cursorIndexOfStrAreaId);
            }
            final String _tmpStrPic0;
            if (_cursor.isNull(_cursorIndexOfStrPic0)) {
              _tmpStrPic0 = null;
            } else {
              _tmpStrPic0 = _cursor.getString(_cursorIndexOfStrPic0);
            }
            final String _tmpStrPic1;
            if (_cursor.isNull(_cursorIndexOfStrPic1)) {
              _tmpStrPic1 = null;
            } else {
              _tmpStrPic1 = _cursor.getString(_cursorIndexOfStrPic1);
            }
            final String _tmpStrPic2;
            if (_cursor.isNull(_cursorIndexOfStrPic2)) {
              _tmpStrPic2 = null;
            } else {
              _tmpStrPic2 = _cursor.getString(_cursorIndexOfStrPic2);
            }
            final String _tmpStrPic3;
            if (_cursor.isNull(_cursorIndexOfStrPic3)) {
              _tmpStrPic3 = null;
            } else {
              _tmpStrPic3 = _cursor.getString(_cursorIndexOfStrPic3);
            }
            final String _tmpStrPic4;
            if (_cursor.isNull(_cursorIndexOfStrPic4)) {
              _tmpStrPic4 = null;
            } else {
              _tmpStrPic4 = _cursor.getString(_cursorIndexOfStrPic4);
            }
            final String _tmpStrPic5;
            if (_cursor.isNull(_cursorIndexOfStrPic5)) {
              _tmpStrPic5 = null;
            } else {
              _tmpStrPic5 = _cursor.getString(_cursorIndexOfStrPic5);
            }
            final String _tmpStrPictureJson;
            if (_cursor.isNull(_cursorIndexOfStrPictureJson)) {
              _tmpStrPictureJson = null;
            } else {
              _tmpStrPictureJson = _cursor.getString(_cursorIndexOfStrPictureJson);
            }
            final boolean _tmpIsUploading;
            final int _tmp;
            // The stored upload flag follows the same rule as categories: a nonzero value means
            // the report is marked as uploading.
            _tmp = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp != 0;
            final int _tmpUploadingPercent;
            _tmpUploadingPercent = _cursor.getInt(_cursorIndexOfUploadingPercent);
            final int _tmpUploadingNumber;
            _tmpUploadingNumber = _cursor.getInt(_cursorIndexOfUploadingNumber);
            // All 26 values are passed positionally to OfflineReport's constructor. Swapping two
            // string arguments would compile and silently mix fields, so the order must follow the
            // constructor's parameters.
            _item = new OfflineReport(_tmpRecordId,_tmpStrToken,_tmpStrDeviceToken,_tmpStrDoPostAsAnonymous,_tmpStrRCategoryId,_tmpStrRCategoryTitle,_tmpStrRSubCategoryId,_tmpStrRSubCategoryTitle,_tmpStrRegistrationNumber,_tmpStrPredefineContent,_tmpStrLatitude,_tmpStrLongitude,_tmpStrCountryId,_tmpStrStateId,_tmpStrCityId,_tmpStrAreaId,_tmpStrPic0,_tmpStrPic1,_tmpStrPic2,_tmpStrPic3,_tmpStrPic4,_tmpStrPic5,_tmpStrPictureJson,_tmpIsUploading,_tmpUploadingPercent,_tmpUploadingNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays acquired so later
          // invalidations can run the same query again.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this callable is garbage collected, because any
      // later change to the table could still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same row mapping as getAllOfflineReports, but runs once on the calling thread and
  // returns the list directly, without observing the table.
  @Override
  public List<OfflineReport> getAllOfflineReportNormal() {
    final String _sql = "SELECT * FROM offlinereport";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final int _cursorIndexOfStrToken = CursorUtil.getColumnIndexOrThrow(_cursor, "strToken");
      final int _cursorIndexOfStrDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "strDeviceToken");
      final int _cursorIndexOfStrDoPostAsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "strDoPostAsAnonymous");
      final int _cursorIndexOfStrRCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "strRCategoryId");
      final int _cursorIndexOfStrRCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strRCategoryTitle");
      final int _cursorIndexOfStrRSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "strRSubCategoryId");
      final int _cursorIndexOfStrRSubCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "strRSubCategoryTitle");
      final int _cursorIndexOfStrRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "strRegistrationNumber");
      final int _cursorIndexOfStrPredefineContent = CursorUtil.getColumnIndexOrThrow(_cursor, "strPredefineContent");
      final int _cursorIndexOfStrLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "strLatitude");
      final int _cursorIndexOfStrLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "strLongitude");
      final int _cursorIndexOfStrCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "strCountryId");
      final int _cursorIndexOfStrStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "strStateId");
      final int _cursorIndexOfStrCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "strCityId");
      final int _cursorIndexOfStrAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "strAreaId");
      final int _cursorIndexOfStrPic0 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic0");
      final int _cursorIndexOfStrPic1 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic1");
      final int _cursorIndexOfStrPic2 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic2");
      final int _cursorIndexOfStrPic3 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic3");
      final int _cursorIndexOfStrPic4 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic4");
      final int _cursorIndexOfStrPic5 = CursorUtil.getColumnIndexOrThrow(_cursor, "strPic5");
      final int _cursorIndexOfStrPictureJson = CursorUtil.getColumnIndexOrThrow(_cursor, "strPictureJson");
      final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploading");
      final int _cursorIndexOfUploadingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingPercent");
      final int _cursorIndexOfUploadingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingNumber");
      // As in the other readers, the list is presized to the row count. A table with no reports
      // returns an empty list, not null.
      final List<OfflineReport> _result = new ArrayList<OfflineReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineReport _item;
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        final String _tmpStrToken;
        if (_cursor.isNull(_cursorIndexOfStrToken)) {
          _tmpStrToken = null;
        } else {
          _tmpStrToken = _cursor.getString(_cursorIndexOfStrToken);
        }
        final String _tmpStrDeviceToken;
        if (_cursor.isNull(_cursorIndexOfStrDeviceToken)) {
          _tmpStrDeviceToken = null;
        } else {
          _tmpStrDeviceToken = _cursor.getString(_cursorIndexOfStrDeviceToken);
        }
        final String _tmpStrDoPostAsAnonymous;
        if (_cursor.isNull(_cursorIndexOfStrDoPostAsAnonymous)) {
          _tmpStrDoPostAsAnonymous = null;
        } else {
          _tmpStrDoPostAsAnonymous = _cursor.getString(_cursorIndexOfStrDoPostAsAnonymous);
        }
        final String _tmpStrRCategoryId;
        if (_cursor.isNull(_cursorIndexOfStrRCategoryId)) {
          _tmpStrRCategoryId = null;
        } else {
          _tmpStrRCategoryId = _cursor.getString(_cursorIndexOfStrRCategoryId);
        }
        final String _tmpStrRCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfStrRCategoryTitle)) {
          _tmpStrRCategoryTitle = null;
        } else {
          _tmpStrRCategoryTitle = _cursor.getString(_cursorIndexOfStrRCategoryTitle);
        }
        final String _tmpStrRSubCategoryId;
        if (_cursor.isNull(_cursorIndexOfStrRSubCategoryId)) {
          _tmpStrRSubCategoryId = null;
        } else {
          _tmpStrRSubCategoryId = _cursor.getString(_cursorIndexOfStrRSubCategoryId);
        }
        final String _tmpStrRSubCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfStrRSubCategoryTitle)) {
          _tmpStrRSubCategoryTitle = null;
        } else {
          _tmpStrRSubCategoryTitle = _cursor.getString(_cursorIndexOfStrRSubCategoryTitle);
        }
        final String _tmpStrRegistrationNumber;
        if (_cursor.isNull(_cursorIndexOfStrRegistrationNumber)) {
          _tmpStrRegistrationNumber = null;
        } else {
          _tmpStrRegistrationNumber = _cursor.getString(_cursorIndexOfStrRegistrationNumber);
        }
        final String _tmpStrPredefineContent;
        if (_cursor.isNull(_cursorIndexOfStrPredefineContent)) {
          _tmpStrPredefineContent = null;
        } else {
          _tmpStrPredefineContent = _cursor.getString(_cursorIndexOfStrPredefineContent);
        }
        final String _tmpStrLatitude;
        if (_cursor.isNull(_cursorIndexOfStrLatitude)) {
          _tmpStrLatitude = null;
        } else {
          _tmpStrLatitude = _cursor.getString(_cursorIndexOfStrLatitude);
        }
        final String _tmpStrLongitude;
        if (_cursor.isNull(_cursorIndexOfStrLongitude)) {
          _tmpStrLongitude = null;
        } else {
          _tmpStrLongitude = _cursor.getString(_cursorIndexOfStrLongitude);
        }
        final String _tmpStrCountryId;
        if (_cursor.isNull(_cursorIndexOfStrCountryId)) {
          _tmpStrCountryId = null;
        } else {
          _tmpStrCountryId = _cursor.getString(_cursorIndexOfStrCountryId);
        }
        final String _tmpStrStateId;
        if (_cursor.isNull(_cursorIndexOfStrStateId)) {
          _tmpStrStateId = null;
        } else {
          _tmpStrStateId = _cursor.getString(_cursorIndexOfStrStateId);
        }
        final String _tmpStrCityId;
        if (_cursor.isNull(_cursorIndexOfStrCityId)) {
          _tmpStrCityId = null;
        } else {
          _tmpStrCityId = _cursor.getString(_cursorIndexOfStrCityId);
        }
        final String _tmpStrAreaId;
        if (_cursor.isNull(_cursorIndexOfStrAreaId)) {
          _tmpStrAreaId = null;
        } else {
          _tmpStrAreaId = _cursor.getString(_cursorIndexOfStrAreaId);
        }
        final String _tmpStrPic0;
        if (_cursor.isNull(_cursorIndexOfStrPic0)) {
          _tmpStrPic0 = null;
        } else {
          _tmpStrPic0 = _cursor.getString(_cursorIndexOfStrPic0);
        }
        final String _tmpStrPic1;
        if (_cursor.isNull(_cursorIndexOfStrPic1)) {
          _tmpStrPic1 = null;
        } else {
          _tmpStrPic1 = _cursor.getString(_cursorIndexOfStrPic1);
        }
        final String _tmpStrPic2;
        if (_cursor.isNull(_cursorIndexOfStrPic2)) {
          _tmpStrPic2 = null;
        } else {
          _tmpStrPic2 = _cursor.getString(_cursorIndexOfStrPic2);
        }
        final String _tmpStrPic3;
        if (_cursor.isNull(_cursorIndexOfStrPic3)) {
          _tmpStrPic3 = null;
        } else {
          _tmpStrPic3 = _cursor.getString(_cursorIndexOfStrPic3);
        }
        final String _tmpStrPic4;
        if (_cursor.isNull(_cursorIndexOfStrPic4)) {
          _tmpStrPic4 = null;
        } else {
          _tmpStrPic4 = _cursor.getString(_cursorIndexOfStrPic4);
        }
        final String _tmpStrPic5;
        if (_cursor.isNull(_cursorIndexOfStrPic5)) {
          _tmpStrPic5 = null;
        } else {
          _tmpStrPic5 = _cursor.getString(_cursorIndexOfStrPic5);
        }
        final String _tmpStrPictureJson;
        if (_cursor.isNull(_cursorIndexOfStrPictureJson)) {
          _tmpStrPictureJson = null;
        } else {
          _tmpStrPictureJson = _cursor.getString(_cursorIndexOfStrPictureJson);
        }
        final boolean _tmpIsUploading;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploading);
        _tmpIsUploading = _tmp != 0;
        final int _tmpUploadingPercent;
        _tmpUploadingPercent = _cursor.getInt(_cursorIndexOfUploadingPercent);
        final int _tmpUploadingNumber;
        _tmpUploadingNumber = _cursor.getInt(_cursorIndexOfUploadingNumber);
        // The constructor call uses the same positional order as the LiveData reader. Changing
        // OfflineReport's parameters means updating both calls.
        _item = new OfflineReport(_tmpRecordId,_tmpStrToken,_tmpStrDeviceToken,_tmpStrDoPostAsAnonymous,_tmpStrRCategoryId,_tmpStrRCategoryTitle,_tmpStrRSubCategoryId,_tmpStrRSubCategoryTitle,_tmpStrRegistrationNumber,_tmpStrPredefineContent,_tmpStrLatitude,_tmpStrLongitude,_tmpStrCountryId,_tmpStrStateId,_tmpStrCityId,_tmpStrAreaId,_tmpStrPic0,_tmpStrPic1,_tmpStrPic2,_tmpStrPic3,_tmpStrPic4,_tmpStrPic5,_tmpStrPictureJson,_tmpIsUploading,_tmpUploadingPercent,_tmpUploadingNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData version, this query is released immediately, because nothing reruns
      // it.
      _statement.release();
    }
  }

  // Returns an empty list because every column in this class maps directly to a String, int or
  // boolean, so no type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
