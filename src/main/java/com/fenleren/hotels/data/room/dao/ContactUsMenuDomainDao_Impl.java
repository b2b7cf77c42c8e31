/*
 * Stores and reads ContactUsMenu rows through Room. Writes go through an insertion adapter or a
 * shared DELETE statement, and each runs inside a database transaction on Room's coroutine
 * executor. Reads build a LiveData whose query runs again after any change to the table.
 * Converters turns the menu type into a string on the way in and back into ContactUsMenuType on
 * the way out, so the two conversions must stay inverse.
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

import com.fenleren.hotels.contactus.domain.ContactUsMenu;
import com.fenleren.hotels.contactus.domain.ContactUsMenuType;
import com.fenleren.hotels.data.converter.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `contact_us_menu` table. The list is a `LiveData` that refreshes whenever the
 * table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactUsMenuDomainDao_Impl implements ContactUsMenuDomainDao {
  // Every statement, transaction and invalidation-tracker call goes through this database; the
  // constructor supplies it once.
  private final RoomDatabase db;

  // Compiles its INSERT once and binds the five columns again for each entity passed to insert.
  private final EntityInsertionAdapter<ContactUsMenu> insertionAdapterOfContactUsMenu;

  // Reusable DELETE statement: acquire hands out the compiled statement, and release must give it
  // back so later calls can reuse it.
  private final SharedSQLiteStatement preparedStmtOfClear;

  public ContactUsMenuDomainDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfContactUsMenu = new EntityInsertionAdapter<ContactUsMenu>(db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that breaks a table constraint replaces the stored row instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `contact_us_menu` (`title`,`type`,`pageURL`,`icon`,`link`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContactUsMenu value) {
        // Title, type and icon are bound without a null check, so the entity must supply all
        // three; only pageURL and link may be absent and become SQL NULL.
        stmt.bindString(1, value.getTitle());
        stmt.bindString(2, Converters.fromContactUsMenuType(value.getType()));
        if (value.getPageURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageURL());
        }
        stmt.bindString(4, value.getIcon());
        if (value.getLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLink());
        }
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contact_us_menu";
      }
    };
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the block in a transaction; the Object returned follows the
    // Kotlin suspend convention of a result or a suspension marker.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
        try {
          // endTransaction without setTransactionSuccessful rolls the delete back if
          // executeUpdateDelete throws.
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          // The outer finally gives the shared statement back even when the delete or the
          // transaction fails.
          preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertContactUsMenu(final ContactUsMenu contactUsMenu, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Runs inside the transaction, so the write is committed only once
          // setTransactionSuccessful has run.
          insertionAdapterOfContactUsMenu.insert(contactUsMenu);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ContactUsMenu>> getContactUsMenuList() {
    final String _sql = "SELECT * FROM contact_us_menu";
    // Acquired once with zero arguments and reused each time the query below runs again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query without a transaction; the callable runs again each time
    // contact_us_menu is invalidated while the LiveData is active.
    return db.getInvalidationTracker().createLiveData(new String[]{"contact_us_menu"}, false, new Callable<List<ContactUsMenu>>() {
      @Override
      public List<ContactUsMenu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are found by name, so the order SELECT * returns them in does not matter; a
          // missing column throws.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "pageURL");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<ContactUsMenu> _result = new ArrayList<ContactUsMenu>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final ContactUsMenuType _tmpType = Converters.toContactUsMenuType(_cursor.getString(_cursorIndexOfType));
            final String _tmpPageURL = _cursor.isNull(_cursorIndexOfPageURL) ? null : _cursor.getString(_cursorIndexOfPageURL);
            final String _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
            _result.add(new ContactUsMenu(_tmpTitle, _tmpType, _tmpPageURL, _tmpIcon, _tmpLink));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query object when the callable is garbage collected, since the
        // callable may run many times before that.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Reports no converter classes; Converters is called statically in the methods above.
    return Collections.emptyList();
  }
}
