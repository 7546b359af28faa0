/*
 * Implements EduDocsDao on a Room database for the idcards table, mapping each IDCard to ten
 * columns and back. insertIDCard writes one card through a prepared INSERT OR REPLACE inside a
 * transaction. getIDCards runs SELECT * on the calling thread and returns a list.
 * getIDCardsLiveData returns a LiveData that reruns the same query whenever Room's invalidation
 * tracker reports a change to idcards. Reads and writes share one column contract: eight string
 * fields go through the IDCard constructor, while status and message are set afterwards through
 * setters, with status stored as 1, 0 or NULL.
 */
package com.rennonex.android.reportit.domain;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rennonex.android.edudocs.IDCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EduDocsDao_Impl implements EduDocsDao {
  /**
   * Every query and transaction in this class goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the binding of IDCard fields to its placeholders; created once per
   * DAO instance.
   */
  private final EntityInsertionAdapter<IDCard> __insertionAdapterOfIDCard;

  public EduDocsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIDCard = new EntityInsertionAdapter<IDCard>(__db) {
      @Override
      public String createQuery() {
        // When a new row conflicts with an existing one on a unique or primary key, SQLite deletes
        // the old row and inserts the new one, so re-inserting a card with the same key leaves a
        // single row holding the latest values.
        return "INSERT OR REPLACE INTO `idcards` (`qrCode`,`cardPath`,`cardPathLocal`,`cardPathBack`,`cardPathBackLocal`,`extra1`,`extra2`,`extra3`,`status`,`message`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IDCard value) {
        if (value.getQrCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQrCode());
        }
        if (value.getCardPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardPath());
        }
        if (value.getCardPathLocal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardPathLocal());
        }
        if (value.getCardPathBack() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardPathBack());
        }
        if (value.getCardPathBackLocal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardPathBackLocal());
        }
        if (value.getExtra1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtra2());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtra3());
        }
        // Boolean status becomes an integer: true binds 1 and false binds 0 at index 9, and a null
        // status binds NULL, so all three states survive a round trip.
        final Integer _tmp;
        if (value.getStatus() == null) {
          _tmp = null;
        } else {
          _tmp = value.getStatus() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMessage());
        }
      }
    };
  }

  /**
   * Returns an empty list: no type converters are needed, because the Boolean status is converted
   * inline in bind and in the readers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertIDCard(IDCard card) {
    // Room checks that this blocking call is not made inside a suspending transaction before it
    // opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIDCard.insert(card);
      // Reached only if insert did not throw. endTransaction in finally then commits; otherwise it
      // rolls back and the exception propagates to the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IDCard> getIDCards() {
    final String _sql = "SELECT * FROM idcards";
    // The statement comes from Room's shared pool with zero bind arguments and must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the caller's thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if
      // the table lacks a column, such as "message".
      final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
      final int _cursorIndexOfCardPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPath");
      final int _cursorIndexOfCardPathLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPathLocal");
      final int _cursorIndexOfCardPathBack = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPathBack");
      final int _cursorIndexOfCardPathBackLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPathBackLocal");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      // Sized from the row count. An empty table yields an empty list, never null.
      final List<IDCard> _result = new ArrayList<IDCard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IDCard _item;
        final String _tmpQrCode;
        // Each nullable column is checked with isNull, so SQL NULL becomes Java null instead of
        // whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        final String _tmpCardPath;
        if (_cursor.isNull(_cursorIndexOfCardPath)) {
          _tmpCardPath = null;
        } else {
          _tmpCardPath = _cursor.getString(_cursorIndexOfCardPath);
        }
        final String _tmpCardPathLocal;
        if (_cursor.isNull(_cursorIndexOfCardPathLocal)) {
          _tmpCardPathLocal = null;
        } else {
          _tmpCardPathLocal = _cursor.getString(_cursorIndexOfCardPathLocal);
        }
        final String _tmpCardPathBack;
        if (_cursor.isNull(_cursorIndexOfCardPathBack)) {
          _tmpCardPathBack = null;
        } else {
          _tmpCardPathBack = _cursor.getString(_cursorIndexOfCardPathBack);
        }
        final String _tmpCardPathBackLocal;
        if (_cursor.isNull(_cursorIndexOfCardPathBackLocal)) {
          _tmpCardPathBackLocal = null;
        } else {
          _tmpCardPathBackLocal = _cursor.getString(_cursorIndexOfCardPathBackLocal);
        }
        final String _tmpExtra1;
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _tmpExtra1 = null;
        } else {
          _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        final String _tmpExtra2;
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _tmpExtra2 = null;
        } else {
          _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        final String _tmpExtra3;
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _tmpExtra3 = null;
        } else {
          _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        // The constructor takes the first eight columns in table order; status and message are
        // filled in afterwards through their setters.
        _item = new IDCard(_tmpQrCode,_tmpCardPath,_tmpCardPathLocal,_tmpCardPathBack,_tmpCardPathBackLocal,_tmpExtra1,_tmpExtra2,_tmpExtra3);
        final Boolean _tmpStatus;
        final Integer _tmp;
        // Integer status turns back into a Boolean: NULL gives null, 0 gives false, and any other
        // value gives true, so a stored 1 or 2 both read as Boolean.TRUE.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfStatus);
        }
        if (_tmp == null) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _tmp != 0;
        }
        _item.setStatus(_tmpStatus);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to the pool happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<IDCard>> getIDCardsLiveData() {
    final String _sql = "SELECT * FROM idcards";
    // Unlike getIDCards, this statement is acquired once and reused for every rerun of the query.
    // It is released only in finalize, when the callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the idcards table. Room runs call() on its query executor when the
    // LiveData becomes active and again after each write to that table, and false means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"idcards"}, false, new Callable<List<IDCard>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<IDCard> call() throws Exception {
        // Each run opens a new cursor over the shared statement; the row mapping is the same as in
        // getIDCards.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfCardPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPath");
          final int _cursorIndexOfCardPathLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPathLocal");
          final int _cursorIndexOfCardPathBack = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPathBack");
          final int _cursorIndexOfCardPathBackLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPathBackLocal");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final List<IDCard> _result = new ArrayList<IDCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IDCard _item;
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final String _tmpCardPath;
            if (_cursor.isNull(_cursorIndexOfCardPath)) {
              _tmpCardPath = null;
            } else {
              _tmpCardPath = _cursor.getString(_cursorIndexOfCardPath);
            }
            final String _tmpCardPathLocal;
            if (_cursor.isNull(_cursorIndexOfCardPathLocal)) {
              _tmpCardPathLocal = null;
            } else {
              _tmpCardPathLocal = _cursor.getString(_cursorIndexOfCardPathLocal);
            }
            final String _tmpCardPathBack;
            if (_cursor.isNull(_cursorIndexOfCardPathBack)) {
              _tmpCardPathBack = null;
            } else {
              _tmpCardPathBack = _cursor.getString(_cursorIndexOfCardPathBack);
            }
            final String _tmpCardPathBackLocal;
            if (_cursor.isNull(_cursorIndexOfCardPathBackLocal)) {
              _tmpCardPathBackLocal = null;
            } else {
              _tmpCardPathBackLocal = _cursor.getString(_cursorIndexOfCardPathBackLocal);
            }
            final String _tmpExtra1;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmpExtra1 = null;
            } else {
              _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            final String _tmpExtra2;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmpExtra2 = null;
            } else {
              _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            final String _tmpExtra3;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmpExtra3 = null;
            } else {
              _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            _item = new IDCard(_tmpQrCode,_tmpCardPath,_tmpCardPathLocal,_tmpCardPathBack,_tmpCardPathBackLocal,_tmpExtra1,_tmpExtra2,_tmpExtra3);
            final Boolean _tmpStatus;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfStatus);
            }
            if (_tmp == null) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _tmp != 0;
            }
            _item.setStatus(_tmpStatus);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired so the next invalidation
          // can run the query again.
          _cursor.close();
        }
      }
    });
  }
}
