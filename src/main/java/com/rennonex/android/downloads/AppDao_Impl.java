/*
 * Stores and looks up saved listing replies, one row per id in offlinecontent, found again by
 * menu, category and section type. insertDownloadContent hands the entity to an insertion adapter
 * built once in the constructor, whose bind step maps each getter to a placeholder.
 * getDownloadContent binds its three filters to LIKE placeholders, reads every matching row and
 * rebuilds an OfflineContent for each.
 */
package com.rennonex.android.downloads;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rennonex.android.fragments.contactus.OfflineContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the offlinecontent table. The write runs in its own transaction. The read builds
 * its objects from a cursor that is closed before the method returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  // The Room database this DAO runs against; it supplies the transactions for writes and the query
  // used for reads.
  private final RoomDatabase __db;

  // Built once and reused for every insert, so the insert SQL is set up once rather than on each
  // call.
  private final EntityInsertionAdapter<OfflineContent> __insertionAdapterOfOfflineContent;

  public AppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineContent = new EntityInsertionAdapter<OfflineContent>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row with the same id is removed and this one written in its place. The id
        // is bound as given; it is not generated.
        return "INSERT OR REPLACE INTO `offlinecontent` (`id`,`menuid`,`catecoryid`,`sectionType`,`response`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineContent value) {
        // Placeholder indexes start at 1 and follow the column list in createQuery; the id is a
        // primitive long, so it never binds null.
        stmt.bindLong(1, value.getId());
        // bindString does not take null, so each nullable string column binds SQL NULL when its
        // getter returns null.
        if (value.getMenuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMenuid());
        }
        if (value.getCatecoryid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCatecoryid());
        }
        if (value.getSectionType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSectionType());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResponse());
        }
      }
    };
  }

  // No type converters are needed. Every field maps to a number or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertDownloadContent(final OfflineContent offlineContentDetail) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineContent.insert(offlineContentDetail);
      // Without this mark, endTransaction rolls the insert back, so an exception from insert
      // leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OfflineContent> getDownloadContent(final String menuID, final String categoryID,
      final String sectionType) {
    // The three arguments bind in order to the three LIKE placeholders.
    final String _sql = "SELECT * FROM offlinecontent WHERE menuid LIKE ? AND catecoryid LIKE ? AND sectionType LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // In SQL, LIKE NULL is never true, so a null filter makes the query return an empty list. A
    // non-null value without % or _ matches whole values with ASCII case ignored, so "Audio" also
    // finds "audio".
    if (menuID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuID);
    }
    _argIndex = 2;
    if (categoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryID);
    }
    _argIndex = 3;
    if (sectionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuid = CursorUtil.getColumnIndexOrThrow(_cursor, "menuid");
      final int _cursorIndexOfCatecoryid = CursorUtil.getColumnIndexOrThrow(_cursor, "catecoryid");
      final int _cursorIndexOfSectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionType");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      // Sized to the row count so the list need not grow; no match gives an empty list, never
      // null.
      final List<OfflineContent> _result = new ArrayList<OfflineContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineContent _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpMenuid;
        if (_cursor.isNull(_cursorIndexOfMenuid)) {
          _tmpMenuid = null;
        } else {
          _tmpMenuid = _cursor.getString(_cursorIndexOfMenuid);
        }
        final String _tmpCatecoryid;
        if (_cursor.isNull(_cursorIndexOfCatecoryid)) {
          _tmpCatecoryid = null;
        } else {
          _tmpCatecoryid = _cursor.getString(_cursorIndexOfCatecoryid);
        }
        final String _tmpSectionType;
        if (_cursor.isNull(_cursorIndexOfSectionType)) {
          _tmpSectionType = null;
        } else {
          _tmpSectionType = _cursor.getString(_cursorIndexOfSectionType);
        }
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        // Arguments follow the OfflineContent constructor's parameter order.
        _item = new OfflineContent(_tmpId,_tmpMenuid,_tmpCatecoryid,_tmpSectionType,_tmpResponse);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's shared pool, so _statement must not be used after this.
      _statement.release();
    }
  }
}
