/*
 * Writes about sections and their menu entries into two tables and reads them back as AboutSection
 * objects that hold their menus. Each write uses an insertion adapter or a shared DELETE statement
 * and runs in its own write transaction through CoroutinesRoom. Both read methods call
 * readSections, which calls readMenus once for each section title. The LiveData form re-runs that
 * read whenever either table changes, while the suspending form runs it once. The list-saving
 * methods hand off to the bodies written on the interface.
 */
package com.fenleren.hotels.data.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenleren.hotels.data.converter.Converters;
import com.fenleren.hotels.data.room.entity.AboutSectionMenu;
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenu;
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenuType;
import com.fenleren.hotels.more.aboutmenu.domain.AboutSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `about_section` and `about_menu` tables. A section is read back with the menu
 * rows whose `titleSection` equals its title, both reads inside one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AboutSectionDao_Impl implements AboutSectionDao {
  private final RoomDatabase db;

  // Writes one about_menu row per AboutMenu, and INSERT OR REPLACE keyed by title makes a menu
  // title unique across all sections. Inserting Help under section A and then Help under section B
  // leaves one row, filed under B.
  private final EntityInsertionAdapter<AboutMenu> insertionAdapterOfAboutMenu;

  // Writes only the section title. A section whose title is already stored is replaced, not
  // duplicated.
  private final EntityInsertionAdapter<AboutSectionMenu> insertionAdapterOfAboutSectionMenu;

  // The shared DELETE statements are compiled once and reused, taken and returned through acquire
  // and release in executeShared.
  private final SharedSQLiteStatement preparedStmtOfClearAboutMenu;

  private final SharedSQLiteStatement preparedStmtOfClearSection;

  public AboutSectionDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfAboutMenu = new EntityInsertionAdapter<AboutMenu>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `about_menu` (`title`,`titleSection`,`link`,`email`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AboutMenu value) {
        // title is bound without a null check, matching its NOT NULL column.
        stmt.bindString(1, value.getTitle());
        if (value.getTitleSection() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitleSection());
        }
        if (value.getLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLink());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        // type is stored as the text that Converters.fromAboutMenuType returns. The column is NOT
        // NULL with no default, so a null result makes the insert fail.
        final String _tmp = Converters.fromAboutMenuType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.insertionAdapterOfAboutSectionMenu = new EntityInsertionAdapter<AboutSectionMenu>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `about_section` (`title`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AboutSectionMenu value) {
        stmt.bindString(1, value.getTitle());
      }
    };
    this.preparedStmtOfClearAboutMenu = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM about_menu";
      }
    };
    this.preparedStmtOfClearSection = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM about_section";
      }
    };
  }

  @Override
  public Object insertAboutMenu(final AboutMenu aboutMenu, final Continuation<? super Unit> $completion) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction executor rather
    // than on the caller's thread. Each insert commits on its own.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfAboutMenu.insert(aboutMenu);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSection(final AboutSectionMenu aboutSection, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfAboutSectionMenu.insert(aboutSection);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAboutMenu(final Continuation<? super Unit> $completion) {
    return executeShared(preparedStmtOfClearAboutMenu, $completion);
  }

  @Override
  public Object clearSection(final Continuation<? super Unit> $completion) {
    return executeShared(preparedStmtOfClearSection, $completion);
  }

  // Runs one shared DELETE inside a write transaction. The statement is released in the outer
  // finally, after endTransaction, so it returns to the pool even when the update or the
  // transaction throws.
  private Object executeShared(final SharedSQLiteStatement statement, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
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
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  // The body lives on the AboutSectionDao interface and is reached through Kotlin's DefaultImpls
  // with this DAO as the receiver, so any DAO calls it makes land on the methods of this class.
  @Override
  public Object saveAboutMenuList(final List<AboutMenu> aboutMenuList, final Continuation<? super Unit> $completion) {
    return AboutSectionDao.DefaultImpls.saveAboutMenuList(AboutSectionDao_Impl.this, aboutMenuList, $completion);
  }

  @Override
  public Object saveAboutSectionList(final List<AboutSection> aboutSectionList, final Continuation<? super Unit> $completion) {
    return AboutSectionDao.DefaultImpls.saveAboutSectionList(AboutSectionDao_Impl.this, aboutSectionList, $completion);
  }

  @Override
  public LiveData<List<AboutSection>> getAllAboutSections() {
    final String _sql = "SELECT * FROM about_section";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing about_menu as well as about_section means a change to the menus alone also
    // refreshes the list. The same acquired statement is reused on every re-run and is released
    // only when the callable is finalized.
    return db.getInvalidationTracker().createLiveData(new String[]{"about_menu", "about_section"}, true, new Callable<List<AboutSection>>() {
      @Override
      public List<AboutSection> call() throws Exception {
        // The transaction covers the section query and every per-section menu query, so no write
        // can land between them.
        db.beginTransaction();
        try {
          final List<AboutSection> _result = readSections(_statement);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllAboutSectionsSuspending(final Continuation<? super List<AboutSection>> $completion) {
    final String _sql = "SELECT * FROM about_section";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets coroutine cancellation abort the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<AboutSection>>() {
      @Override
      public List<AboutSection> call() throws Exception {
        db.beginTransaction();
        try {
          final List<AboutSection> _result = readSections(_statement);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
          // Released after its single run, unlike the LiveData form, which keeps its statement for
          // re-runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Costs one query for the sections plus one per section, so three sections take four queries. A
  // section with no matching menus gets an empty list. Menus whose titleSection is null, or names
  // no stored section, are never returned.
  private List<AboutSection> readSections(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<AboutSection> _result = new ArrayList<AboutSection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.add(new AboutSection(_tmpTitle, readMenus(_tmpTitle)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Selects menus by an exact match on titleSection. Each call acquires a fresh pooled statement
  // and releases it in finally together with the cursor.
  private List<AboutMenu> readMenus(final String titleSection) {
    final String _sql = "SELECT * FROM about_menu WHERE titleSection = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, titleSection);
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails the whole read if a column is absent from the result.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleSection = CursorUtil.getColumnIndexOrThrow(_cursor, "titleSection");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<AboutMenu> _result = new ArrayList<AboutMenu>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpTitleSection = _cursor.isNull(_cursorIndexOfTitleSection) ? null : _cursor.getString(_cursorIndexOfTitleSection);
        final String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
        final String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
        final String _tmp = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
        final AboutMenuType _tmpType = Converters.toAboutMenuType(_tmp);
        // A null stored type, or one the converter maps to null, aborts the whole read with
        // IllegalStateException instead of skipping the row.
        if (_tmpType == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.fenleren.hotels.more.aboutmenu.domain.AboutMenuType', but it was NULL.");
        }
        _result.add(new AboutMenu(_tmpTitle, _tmpTitleSection, _tmpLink, _tmpEmail, _tmpType));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Declares no required converter classes, because bind and readMenus call Converters statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
