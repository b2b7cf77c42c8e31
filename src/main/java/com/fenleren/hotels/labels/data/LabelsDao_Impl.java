package com.fenleren.hotels.labels.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `labels` table. The single-row insert aborts on a key that is already stored;
 * the list insert hands each row to it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelsDao_Impl implements LabelsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<LabelsEntity> insertionAdapterOfLabelsEntity;

  private final SharedSQLiteStatement preparedStmtOfClear;

  public LabelsDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfLabelsEntity = new EntityInsertionAdapter<LabelsEntity>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `labels` (`language`,`lastUpdate`,`key`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LabelsEntity value) {
        stmt.bindString(1, value.getLanguage());
        stmt.bindLong(2, value.getLastUpdate());
        stmt.bindString(3, value.getKey());
        stmt.bindString(4, value.getValue());
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM labels";
      }
    };
  }

  @Override
  public Object insert(final LabelsEntity labels, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfLabelsEntity.insert(labels);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<LabelsEntity> labels, final Continuation<? super Unit> $completion) {
    return LabelsDao.DefaultImpls.insert(LabelsDao_Impl.this, labels, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
  public LabelsEntity getKey(final String key) {
    final String _sql = "SELECT * FROM labels where `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, key);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getAll(final Continuation<? super List<LabelsEntity>> $completion) {
    final String _sql = "select * from labels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<LabelsEntity>>() {
      @Override
      public List<LabelsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final List<LabelsEntity> _result = new ArrayList<LabelsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private static LabelsEntity readRow(final Cursor _cursor) {
    final String _tmpLanguage = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language"));
    final long _tmpLastUpdate = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate"));
    final String _tmpKey = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "key"));
    final String _tmpValue = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "value"));
    return new LabelsEntity(_tmpLanguage, _tmpLastUpdate, _tmpKey, _tmpValue);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
