/*
 * Stores and reads MoreMenu rows in the MoreMenu table of a Room database. Writes are
 * suspend-style methods that hand a Callable to CoroutinesRoom.execute, so each single insert or
 * delete runs in its own transaction away from the caller. The list insert instead wraps the
 * interface's default method in withTransaction. getAll returns LiveData from the invalidation
 * tracker, which reruns the query after any change to the MoreMenu table. The type column is
 * stored as text through Converters and must convert back to a non-null MoreMenuType when it is
 * read.
 */
package com.fenleren.hotels.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenleren.hotels.data.converter.Converters;
import com.fenleren.hotels.more.root.domain.MoreMenu;
import com.fenleren.hotels.more.root.domain.MoreMenuType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoreMenuDao_Impl implements MoreMenuDao {
  // Database that every statement and transaction in this DAO runs on.
  private final RoomDatabase db;

  // Reusable insert that binds one MoreMenu per call; with OR REPLACE, a row that clashes on a
  // unique key is overwritten instead of raising a constraint error.
  private final EntityInsertionAdapter<MoreMenu> insertionAdapterOfMoreMenu;

  // Single cached DELETE statement, acquired and released around each clear call.
  private final SharedSQLiteStatement preparedStmtOfClear;

  public MoreMenuDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfMoreMenu = new EntityInsertionAdapter<MoreMenu>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MoreMenu` (`title`,`type`,`icon`,`link`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MoreMenu value) {
        stmt.bindString(1, value.getTitle());
        // If the converter yields null, the row is written with a NULL type, but getAll throws
        // when it later reads such a row.
        final String _tmp = Converters.fromMoreMenuType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindString(3, value.getIcon());
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MoreMenu";
        return _query;
      }
    };
  }

  @Override
  public Object insertMoreMenu(final MoreMenu moreMenu, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the Callable on its transaction executor, and the caller is
    // suspended until the Callable returns or throws.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfMoreMenu.insert(moreMenu);
          // Without setTransactionSuccessful, endTransaction in the finally block rolls the insert
          // back, so an exception from insert leaves the table unchanged.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // The default method runs inside withTransaction, so a failure part-way through rolls back every
  // write it has made.
  @Override
  public Object insertMoreMenuList(final List<MoreMenu> moreMenuList, final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a single transaction.
    return RoomDatabaseKt.withTransaction(db,
        continuation -> MoreMenuDao.DefaultImpls.insertMoreMenuList(MoreMenuDao_Impl.this, moreMenuList, continuation),
        $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it goes back to the cache even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
        try {
          db.beginTransaction();
          try {
            // Deletes every row; the returned count is ignored.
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
  public LiveData<List<MoreMenu>> getAll() {
    final String _sql = "SELECT * FROM MoreMenu";
    // The query has no placeholders, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the MoreMenu table is watched, and false means the read does not run in a transaction.
    // The Callable reruns after each change to the table while the LiveData is active.
    return db.getInvalidationTracker().createLiveData(new String[]{"MoreMenu"}, false, new Callable<List<MoreMenu>>() {
      @Override
      public List<MoreMenu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          // The list is sized to the row count, so an empty table yields an empty list, not null.
          final List<MoreMenu> _result = new ArrayList<MoreMenu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoreMenu _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final MoreMenuType _tmpType;
            final String _tmp;
            // type is read as nullable text and then converted. A null result aborts the whole
            // read with IllegalStateException instead of building an item with no type.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = Converters.toMoreMenuType(_tmp);
            if (_tmpType == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.fenleren.hotels.more.root.domain.MoreMenuType', but it was NULL.");
            }
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpLink;
            // link keeps a stored NULL as null, whereas title and icon are read with getString
            // directly.
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            _item = new MoreMenu(_tmpTitle,_tmpType,_tmpIcon,_tmpLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the query object must outlive every rerun of
          // the LiveData.
          _cursor.close();
        }
      }

      // Releasing here instead of in call keeps the statement usable for every rerun; it goes back
      // to Room only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because Converters is called through static methods, so no converter
  // instance has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
