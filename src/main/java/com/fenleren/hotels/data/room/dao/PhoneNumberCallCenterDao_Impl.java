/*
 * Saves and loads PhoneNumberCallCenter records in the PhoneNumberCallCenter table. A single
 * insert and clear each open their own transaction inside a Callable run by
 * CoroutinesRoom.execute. The list insert delegates to the interface's default method, wrapped in
 * withTransaction. getAll is a one-shot suspend read rather than LiveData, and it can be cancelled
 * through a CancellationSignal created on each call. The selected flag is stored as an integer,
 * and id may be null.
 */
package com.fenleren.hotels.data.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenleren.hotels.common.domain.PhoneNumberCallCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneNumberCallCenterDao_Impl implements PhoneNumberCallCenterDao {
  // Database that every statement here runs against.
  private final RoomDatabase db;

  // Reusable insert for one entity at a time; OR REPLACE overwrites a row that clashes on a key.
  private final EntityInsertionAdapter<PhoneNumberCallCenter> insertionAdapterOfPhoneNumberCallCenter;

  // Cached DELETE statement; clear pairs each acquire with a release.
  private final SharedSQLiteStatement preparedStmtOfClear;

  public PhoneNumberCallCenterDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfPhoneNumberCallCenter = new EntityInsertionAdapter<PhoneNumberCallCenter>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PhoneNumberCallCenter` (`id`,`number`,`countryCode`,`languageCode`,`selected`,`countryName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PhoneNumberCallCenter value) {
        // id is a nullable Integer. A null id is written as SQL NULL, and getAll reads a NULL back
        // as null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindString(2, value.getNumber());
        // countryCode, languageCode and countryName are optional and may be NULL, while number is
        // bound directly.
        if (value.getCountryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryCode());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguageCode());
        }
        final int _tmp;
        // SQLite has no boolean type, so selected is stored as 1 for true and 0 for false; getAll
        // maps any nonzero value back to true.
        _tmp = value.getSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getCountryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountryName());
        }
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhoneNumberCallCenter";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PhoneNumberCallCenter phoneNumberCallCenter,
      final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction executor and suspends the caller until the insert commits or
    // throws.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfPhoneNumberCallCenter.insert(phoneNumberCallCenter);
          // Without this call, endTransaction in the finally block rolls the insert back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // All inserts made by the default method share the withTransaction scope, so any failure undoes
  // every row it wrote.
  @Override
  public Object insert(final List<PhoneNumberCallCenter> phoneNumberCallCenterList,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a single transaction.
    return RoomDatabaseKt.withTransaction(db,
        continuation -> PhoneNumberCallCenterDao.DefaultImpls.insert(PhoneNumberCallCenterDao_Impl.this,
            phoneNumberCallCenterList, continuation), $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the cached
        // statement is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
        try {
          db.beginTransaction();
          try {
            // Removes every row; the count of deleted rows is discarded.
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
  public Object getAll(final Continuation<? super List<PhoneNumberCallCenter>> $completion) {
    final String _sql = "SELECT * FROM PhoneNumberCallCenter";
    // The query has no placeholders, so no arguments are reserved. The statement serves one read
    // and is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same signal goes to execute and to the query, so cancelling the calling coroutine can
    // abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read, run on the query executor without a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<PhoneNumberCallCenter>>() {
      @Override
      public List<PhoneNumberCallCenter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          // The list is presized to the row count, so an empty table gives an empty list.
          final List<PhoneNumberCallCenter> _result = new ArrayList<PhoneNumberCallCenter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhoneNumberCallCenter _item;
            final Integer _tmpId;
            // id stays null when the column is NULL instead of being read as a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            // For example, a stored 1 gives true and 0 gives false; any other nonzero number also
            // gives true.
            _tmpSelected = _tmp != 0;
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item = new PhoneNumberCallCenter(_tmpId,_tmpNumber,_tmpCountryCode,_tmpLanguageCode,_tmpSelected,_tmpCountryName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the statement are both released after this single read, whether it
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because every column maps to a basic type, so no converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
