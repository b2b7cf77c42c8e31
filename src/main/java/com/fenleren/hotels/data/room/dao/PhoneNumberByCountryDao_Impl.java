/*
 * Persists PhoneNumbersByCountry entries in the PhoneNumbersByCountry table and reads them back as
 * observable data. On write, each entry's list of PhoneNumber values is packed into a single text
 * column through Converters, and on read it is unpacked again. bulkInsert and clear each run in
 * one transaction through CoroutinesRoom.execute and suspend the caller. getAll returns LiveData
 * that the invalidation tracker refreshes after writes to the table, so observers receive a new
 * list after clear or bulkInsert.
 */
package com.fenleren.hotels.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenleren.hotels.callus.domain.PhoneNumber;
import com.fenleren.hotels.callus.domain.PhoneNumbersByCountry;
import com.fenleren.hotels.data.converter.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneNumberByCountryDao_Impl implements PhoneNumberByCountryDao {
  // Database on which every statement and transaction here runs.
  private final RoomDatabase db;

  // Insert statement reused for each entity; OR REPLACE overwrites a row whose key clashes.
  private final EntityInsertionAdapter<PhoneNumbersByCountry> insertionAdapterOfPhoneNumbersByCountry;

  // Cached DELETE shared across clear calls; each acquire is paired with a release.
  private final SharedSQLiteStatement preparedStmtOfClear;

  public PhoneNumberByCountryDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfPhoneNumbersByCountry = new EntityInsertionAdapter<PhoneNumbersByCountry>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PhoneNumbersByCountry` (`code`,`name`,`flagCode`,`phoneNumbers`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PhoneNumbersByCountry value) {
        stmt.bindString(1, value.getCode());
        stmt.bindString(2, value.getName());
        // flagCode is optional and becomes SQL NULL when absent; code and name are bound as given.
        if (value.getFlagCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFlagCode());
        }
        // The whole phone number list becomes one string in the phoneNumbers column, and
        // Converters.toPhoneNumber restores it in getAll.
        final String _tmp = Converters.fromPhoneNumber(value.getPhoneNumbers());
        stmt.bindString(4, _tmp);
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhoneNumbersByCountry";
        return _query;
      }
    };
  }

  // Every entity in tierRequirements is inserted in one transaction. Either all rows are written
  // or, if an exception occurs, none are; an empty list commits nothing.
  @Override
  public Object bulkInsert(final List<PhoneNumbersByCountry> tierRequirements,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfPhoneNumbersByCountry.insert(tierRequirements);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the cached
        // statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<PhoneNumbersByCountry>> getAll() {
    final String _sql = "SELECT * FROM PhoneNumbersByCountry";
    // The query has no placeholders, so zero arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only PhoneNumbersByCountry is watched; a write to it makes the LiveData rerun the Callable
    // while it has active observers.
    return db.getInvalidationTracker().createLiveData(new String[]{"PhoneNumbersByCountry"}, false, new Callable<List<PhoneNumbersByCountry>>() {
      @Override
      public List<PhoneNumbersByCountry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFlagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "flagCode");
          final int _cursorIndexOfPhoneNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumbers");
          final List<PhoneNumbersByCountry> _result = new ArrayList<PhoneNumbersByCountry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhoneNumbersByCountry _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFlagCode;
            // flagCode is the only column checked for NULL; the other columns are read directly.
            if (_cursor.isNull(_cursorIndexOfFlagCode)) {
              _tmpFlagCode = null;
            } else {
              _tmpFlagCode = _cursor.getString(_cursorIndexOfFlagCode);
            }
            final List<PhoneNumber> _tmpPhoneNumbers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPhoneNumbers);
            // Rebuilds the list from the string that the insert adapter stored.
            _tmpPhoneNumbers = Converters.toPhoneNumber(_tmp);
            _item = new PhoneNumbersByCountry(_tmpCode,_tmpName,_tmpFlagCode,_tmpPhoneNumbers);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the query itself is kept for later runs.
          _cursor.close();
        }
      }

      // The query is released only when this Callable is collected, because every LiveData refresh
      // runs it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because Converters is called statically, so no converter instance has to be provided.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
