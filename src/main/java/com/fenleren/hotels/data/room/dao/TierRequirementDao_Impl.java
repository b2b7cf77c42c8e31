/*
 * Stores TierRequirement entries in the TierRequirements table: a TierType code converted to text,
 * a name, and minimum counts of stays and nights. bulkInsert and clear are suspend writes, each
 * run in a transaction through CoroutinesRoom.execute. getAll is a blocking read on the calling
 * thread that returns a plain list. It refuses to run inside a suspending transaction, and it
 * fails with IllegalStateException if any stored code converts back to null.
 */
package com.fenleren.hotels.data.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenleren.hotels.common.domain.TierType;
import com.fenleren.hotels.data.converter.Converters;
import com.fenleren.hotels.home.root.domain.TierRequirement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TierRequirementDao_Impl implements TierRequirementDao {
  // Database that all statements here run on.
  private final RoomDatabase db;

  // Insert reused across calls; OR REPLACE overwrites a row with a clashing key.
  private final EntityInsertionAdapter<TierRequirement> insertionAdapterOfTierRequirement;

  // Cached DELETE; clear pairs each acquire with a release.
  private final SharedSQLiteStatement preparedStmtOfClear;

  public TierRequirementDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfTierRequirement = new EntityInsertionAdapter<TierRequirement>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TierRequirements` (`code`,`name`,`minStays`,`minNights`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TierRequirement value) {
        // The TierType code is converted to text. A null result is stored as NULL, which getAll
        // cannot read back.
        final String _tmp = Converters.fromTierType(value.getCode());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindString(2, value.getName());
        // minStays and minNights are widened to long for binding and read back with getInt.
        stmt.bindLong(3, value.getMinStays());
        stmt.bindLong(4, value.getMinNights());
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TierRequirements";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so an exception on any element rolls back every
  // earlier row of the same call.
  @Override
  public Object bulkInsert(final List<TierRequirement> tierRequirements,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfTierRequirement.insert(tierRequirements);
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
        // Acquired outside the transaction and released in the outer finally, so the shared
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
  public List<TierRequirement> getAll() {
    final String _sql = "SELECT * FROM TierRequirements";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if a suspending transaction is in progress, so this blocking read must not
    // be called from within withTransaction.
    db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMinStays = CursorUtil.getColumnIndexOrThrow(_cursor, "minStays");
      final int _cursorIndexOfMinNights = CursorUtil.getColumnIndexOrThrow(_cursor, "minNights");
      final List<TierRequirement> _result = new ArrayList<TierRequirement>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TierRequirement _item;
        final TierType _tmpCode;
        final String _tmp;
        // A NULL code reaches the converter as null, and a null TierType aborts the whole read
        // instead of skipping the row.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCode);
        }
        _tmpCode = Converters.toTierType(_tmp);
        if (_tmpCode == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.fenleren.hotels.common.domain.TierType', but it was NULL.");
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpMinStays;
        _tmpMinStays = _cursor.getInt(_cursorIndexOfMinStays);
        final int _tmpMinNights;
        _tmpMinNights = _cursor.getInt(_cursorIndexOfMinNights);
        _item = new TierRequirement(_tmpCode,_tmpName,_tmpMinStays,_tmpMinNights);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the statement are both released after this one read, even when the
      // conversion check throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because Converters is called statically, so nothing has to be registered.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
