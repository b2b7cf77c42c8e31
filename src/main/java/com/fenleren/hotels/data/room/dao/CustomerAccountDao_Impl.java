/*
 * Maps CustomerAccount objects to and from rows of the Customers table in a Room database. Writes
 * go through two statement adapters built in the constructor, one for insert-or-replace and one
 * for an update keyed by id, plus a shared DELETE statement, and each write runs inside a
 * transaction driven by CoroutinesRoom. All reads use the same single-row SELECT and rebuild one
 * CustomerAccount column by column, converting enums, nested objects, the question list and the
 * expiry date through static Converters methods. The read comes in three forms: a LiveData and a
 * Flow that rerun whenever the Customers table changes, and a one-shot suspend call that can be
 * cancelled. The bind order in both adapters must match the column lists in their SQL, and the
 * column names read back must match those written.
 */
package com.fenleren.hotels.data.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenleren.hotels.common.domain.ProgramType;
import com.fenleren.hotels.common.domain.TierType;
import com.fenleren.hotels.data.converter.Converters;
import com.fenleren.hotels.data.room.entity.CustomerAccount;
import com.fenleren.hotels.nextTier.domain.NextTier;
import com.fenleren.hotels.nextTier.domain.TierInfo;
import com.fenleren.hotels.profile.myaccount.domain.model.PointsExpiration;
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDate;

/**
 * Implements CustomerAccountDao with one RoomDatabase and three reusable statements. The suspend
 * methods return Object and take a Continuation because that is how Kotlin suspend functions
 * appear from Java; CoroutinesRoom either returns the result directly or suspends.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerAccountDao_Impl implements CustomerAccountDao {
  // Every statement, query and transaction in this class runs against this database, and it also
  // supplies the invalidation tracker for the observable reads.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE used by insertCustomer, and is reused across calls
  // rather than rebuilt each time.
  private final EntityInsertionAdapter<CustomerAccount> __insertionAdapterOfCustomerAccount;

  // Binds the UPDATE keyed by id that updateCustomer runs.
  private final EntityDeletionOrUpdateAdapter<CustomerAccount> __updateAdapterOfCustomerAccount;

  // Holds the DELETE used by clear, which must be acquired before each use and released
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Ties every adapter to the same database, so each statement runs on the connections and
  // transactions that __db manages. The SQL text is only returned when createQuery is asked for
  // it, so the constructor itself touches no table.
  public CustomerAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerAccount = new EntityInsertionAdapter<CustomerAccount>(__db) {
      @Override
      protected String createQuery() {
        // Twenty placeholders in column order: bind index N fills the Nth column, so id is slot 18
        // and the two embedded expiry columns are slots 19 and 20. When the row clashes with a
        // unique or primary key, SQLite removes the old row and inserts this one, so
        // insertCustomer behaves as an upsert.
        return "INSERT OR REPLACE INTO `Customers` (`firstName`,`lastName`,`programType`,`points`,`nights`,`stays`,`rewardsNumber`,`tier`,`tierStartDate`,`tierExpirationDate`,`frequentGuestNumber`,`frequentFlyerCode`,`memberType`,`tierNearExpiry`,`nextTier`,`tierInfo`,`missingQuestions`,`id`,`pointExpiration_days`,`pointExpiration_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomerAccount value) {
        stmt.bindString(1, value.getFirstName());
        stmt.bindString(2, value.getLastName());
        final String _tmp;
        // Converters turns the enum into text, and a null result, whatever its cause, becomes NULL
        // in column 3.
        _tmp = Converters.fromProgramType(value.getProgramType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Boxed numbers are unboxed only after the null check. For points of 1200, slot 4 gets the
        // long 1200; for null points it gets NULL.
        if (value.getPoints() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPoints());
        }
        if (value.getNights() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNights());
        }
        if (value.getStays() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStays());
        }
        if (value.getRewardsNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRewardsNumber());
        }
        final String _tmp_1;
        // The tier enum goes through Converters in the same way as the program type and lands in
        // column 8.
        _tmp_1 = Converters.fromTierType(value.getTier());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        stmt.bindString(9, value.getTierStartDate());
        stmt.bindString(10, value.getTierExpirationDate());
        if (value.getFrequentGuestNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFrequentGuestNumber());
        }
        if (value.getFrequentFlyerCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFrequentFlyerCode());
        }
        stmt.bindString(13, value.getMemberType());
        final int _tmp_2;
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        _tmp_2 = value.getTierNearExpiry() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final String _tmp_3;
        // NextTier and TierInfo are each stored as a single string produced by Converters, and
        // reads reverse this with toNextTier and toTierInfo.
        _tmp_3 = Converters.fromNextTier(value.getNextTier());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromTierInfo(value.getTierInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5;
        final List<ProfileCompletionQuestionType> _tmp_6 = value.getMissingQuestions();
        // A null list skips the converter and is stored as NULL, so the converter only ever
        // receives a real list. An empty list still goes through the converter.
        _tmp_5 = _tmp_6 == null ? null : Converters.fromProfileQuestion(_tmp_6);
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        // A null id binds NULL into the id column.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getId());
        }
        // PointsExpiration is spread over two columns. When the object is present, days goes to
        // slot 19 and the date, converted to a Long, goes to slot 20. When the object is absent,
        // both slots are NULL, which is the pair the readers treat as absent.
        final PointsExpiration _tmp_7;
        _tmp_7 = value.getPointsExpiration();
        if (_tmp_7 != null) {
          stmt.bindLong(19, _tmp_7.getDays());

          // The date is stored as a number, not as text, and Converters.fromLocalDate alone
          // decides how the date maps to that Long.
          final Long _tmp_8 = Converters.fromLocalDate(_tmp_7.getDate());
          if (_tmp_8 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmp_8);
          }
        } else {
          // Both columns are cleared together, so a row never keeps an old date after its expiry
          // object has been removed.
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    this.__updateAdapterOfCustomerAccount = new EntityDeletionOrUpdateAdapter<CustomerAccount>(__db) {
      @Override
      protected String createQuery() {
        // Sets the same twenty columns in the same order as the insert, plus a twenty-first
        // placeholder for the WHERE on id. A row changes only if its id matches, and with no match
        // nothing is written. OR ABORT makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `Customers` SET `firstName` = ?,`lastName` = ?,`programType` = ?,`points` = ?,`nights` = ?,`stays` = ?,`rewardsNumber` = ?,`tier` = ?,`tierStartDate` = ?,`tierExpirationDate` = ?,`frequentGuestNumber` = ?,`frequentFlyerCode` = ?,`memberType` = ?,`tierNearExpiry` = ?,`nextTier` = ?,`tierInfo` = ?,`missingQuestions` = ?,`id` = ?,`pointExpiration_days` = ?,`pointExpiration_date` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomerAccount value) {
        stmt.bindString(1, value.getFirstName());
        stmt.bindString(2, value.getLastName());
        final String _tmp;
        _tmp = Converters.fromProgramType(value.getProgramType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getPoints() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPoints());
        }
        if (value.getNights() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNights());
        }
        if (value.getStays() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStays());
        }
        if (value.getRewardsNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRewardsNumber());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromTierType(value.getTier());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        stmt.bindString(9, value.getTierStartDate());
        stmt.bindString(10, value.getTierExpirationDate());
        if (value.getFrequentGuestNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFrequentGuestNumber());
        }
        if (value.getFrequentFlyerCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFrequentFlyerCode());
        }
        stmt.bindString(13, value.getMemberType());
        final int _tmp_2;
        _tmp_2 = value.getTierNearExpiry() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.fromNextTier(value.getNextTier());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromTierInfo(value.getTierInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5;
        final List<ProfileCompletionQuestionType> _tmp_6 = value.getMissingQuestions();
        _tmp_5 = _tmp_6 == null ? null : Converters.fromProfileQuestion(_tmp_6);
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getId());
        }
        final PointsExpiration _tmp_7;
        _tmp_7 = value.getPointsExpiration();
        if (_tmp_7 != null) {
          // Days is a plain int and is always bound when the object exists, so in this branch only
          // the date can be NULL.
          stmt.bindLong(19, _tmp_7.getDays());

          final Long _tmp_8 = Converters.fromLocalDate(_tmp_7.getDate());
          if (_tmp_8 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmp_8);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The id is bound a second time for the WHERE clause. An entity with a null id binds NULL
        // here, and because id = NULL is never true in SQL, no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, since the statement has no WHERE clause.
        final String _query = "DELETE FROM Customers";
        return _query;
      }
    };
  }

  @Override
  public Object insertCustomer(final CustomerAccount customerAccount,
      final Continuation<? super Unit> $completion) {
    // The true flag marks the block as a transactional write, so Room runs it on its transaction
    // dispatcher. The block then opens its own transaction, and it returns Unit to satisfy the
    // Kotlin suspend signature.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the entity through the insertion adapter and runs the INSERT OR REPLACE.
          __insertionAdapterOfCustomerAccount.insert(customerAccount);
          // The transaction is marked successful only after the insert returns. If the insert
          // throws, endTransaction in the finally block rolls the transaction back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCustomer(final CustomerAccount customerAccount,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE, and the count of changed rows it reports
          // is discarded here.
          __updateAdapterOfCustomerAccount.handle(customerAccount);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquires the shared DELETE. The outer finally hands the statement back even if the
        // transaction throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // Runs the DELETE, and an already empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<CustomerAccount> getLiveData() {
    // Reads at most one row. The query has no ORDER BY, so when several rows exist SQLite chooses
    // which one comes back; an empty table yields null.
    final String _sql = "SELECT * FROM Customers LIMIT 1";
    // Zero bind arguments are declared because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable whenever a write invalidates the Customers table. Observers
    // therefore get a fresh account after an insert or update, and null after clear. The false
    // flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Customers"}, false, new Callable<CustomerAccount>() {
      @Override
      public CustomerAccount call() throws Exception {
        // Each run opens a new cursor from the same statement, and the finally block closes that
        // cursor even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the column order of SELECT * does not matter, and a
          // missing column throws instead of filling the wrong field.
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfNights = CursorUtil.getColumnIndexOrThrow(_cursor, "nights");
          final int _cursorIndexOfStays = CursorUtil.getColumnIndexOrThrow(_cursor, "stays");
          final int _cursorIndexOfRewardsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsNumber");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfTierStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tierStartDate");
          final int _cursorIndexOfTierExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tierExpirationDate");
          final int _cursorIndexOfFrequentGuestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frequentGuestNumber");
          final int _cursorIndexOfFrequentFlyerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "frequentFlyerCode");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfTierNearExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "tierNearExpiry");
          final int _cursorIndexOfNextTier = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTier");
          final int _cursorIndexOfTierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tierInfo");
          final int _cursorIndexOfMissingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "missingQuestions");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPointsExpirationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pointExpiration_days");
          final int _cursorIndexOfPointsExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointExpiration_date");
          final CustomerAccount _result;
          // moveToFirst returns false on an empty result, which leads to the null return.
          if(_cursor.moveToFirst()) {
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final ProgramType _tmpProgramType;
            final String _tmp;
            // Nullable columns are checked with isNull before they are read, so SQL NULL becomes
            // Java null instead of a default number or string.
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgramType);
            }
            // Converters turns the stored text back into a ProgramType, and a NULL column hands it
            // null.
            _tmpProgramType = Converters.toProgramType(_tmp);
            final Integer _tmpPoints;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              // The value is read as an int into a boxed Integer, matching the Integer that the
              // entity holds.
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            }
            final Integer _tmpNights;
            if (_cursor.isNull(_cursorIndexOfNights)) {
              _tmpNights = null;
            } else {
              _tmpNights = _cursor.getInt(_cursorIndexOfNights);
            }
            final Integer _tmpStays;
            if (_cursor.isNull(_cursorIndexOfStays)) {
              _tmpStays = null;
            } else {
              _tmpStays = _cursor.getInt(_cursorIndexOfStays);
            }
            final String _tmpRewardsNumber;
            if (_cursor.isNull(_cursorIndexOfRewardsNumber)) {
              _tmpRewardsNumber = null;
            } else {
              _tmpRewardsNumber = _cursor.getString(_cursorIndexOfRewardsNumber);
            }
            final TierType _tmpTier;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTier);
            }
            // TierType is restored from its stored text in the same way, with a NULL column passed
            // through to the converter as null.
            _tmpTier = Converters.toTierType(_tmp_1);
            final String _tmpTierStartDate;
            // The tier dates are plain strings read without a null check, mirroring the unchecked
            // bindString on the write side.
            _tmpTierStartDate = _cursor.getString(_cursorIndexOfTierStartDate);
            final String _tmpTierExpirationDate;
            _tmpTierExpirationDate = _cursor.getString(_cursorIndexOfTierExpirationDate);
            final String _tmpFrequentGuestNumber;
            if (_cursor.isNull(_cursorIndexOfFrequentGuestNumber)) {
              _tmpFrequentGuestNumber = null;
            } else {
              _tmpFrequentGuestNumber = _cursor.getString(_cursorIndexOfFrequentGuestNumber);
            }
            final String _tmpFrequentFlyerCode;
            if (_cursor.isNull(_cursorIndexOfFrequentFlyerCode)) {
              _tmpFrequentFlyerCode = null;
            } else {
              _tmpFrequentFlyerCode = _cursor.getString(_cursorIndexOfFrequentFlyerCode);
            }
            final String _tmpMemberType;
            _tmpMemberType = _cursor.getString(_cursorIndexOfMemberType);
            final boolean _tmpTierNearExpiry;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTierNearExpiry);
            // Any nonzero stored value maps to true: a stored 1 gives true and a stored 0 gives
            // false.
            _tmpTierNearExpiry = _tmp_2 != 0;
            final NextTier _tmpNextTier;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextTier)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNextTier);
            }
            // NextTier is rebuilt from its stored string, and a NULL column passes null to the
            // converter.
            _tmpNextTier = Converters.toNextTier(_tmp_3);
            final TierInfo _tmpTierInfo;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTierInfo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTierInfo);
            }
            _tmpTierInfo = Converters.toTierInfo(_tmp_4);
            final List<ProfileCompletionQuestionType> _tmpMissingQuestions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMissingQuestions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMissingQuestions);
            }
            // A NULL column yields a null list without calling the converter, mirroring the write
            // side.
            _tmpMissingQuestions = _tmp_5 == null ? null : Converters.toProfileQuestion(_tmp_5);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // A NULL id stays null in the entity.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final PointsExpiration _tmpPointsExpiration;
            // The embedded object counts as absent only when both columns are NULL. If either
            // column holds a value, an object is built.
            if (_cursor.isNull(_cursorIndexOfPointsExpirationDays) && _cursor.isNull(_cursorIndexOfPointsExpirationDate)) {
              _tmpPointsExpiration = null;
            } else {
              final int _tmpDays;
              // Days is read with getInt and no isNull check, because at least one of the two
              // columns is known to hold a value.
              _tmpDays = _cursor.getInt(_cursorIndexOfPointsExpirationDays);
              final LocalDate _tmpDate;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPointsExpirationDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfPointsExpirationDate);
              }
              // The stored Long is converted back to a LocalDate, and a NULL date column passes
              // null to the converter.
              _tmpDate = Converters.toLocalDate(_tmp_6);
              // PointsExpiration requires a date, so a null from the converter aborts the whole
              // read with IllegalStateException instead of returning a partial account. For
              // example, a row with days 30 and a NULL date reaches this throw whenever
              // toLocalDate(null) returns null.
              if (_tmpDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDate', but it was NULL.");
              }
              _tmpPointsExpiration = new PointsExpiration(_tmpDays, _tmpDate);
            }
            // The arguments follow the entity constructor, not the column order: the points
            // expiration comes before the missing-questions list, and the id comes last.
            _result = new CustomerAccount(_tmpFirstName,_tmpLastName,_tmpProgramType,_tmpPoints,_tmpNights,_tmpStays,_tmpRewardsNumber,_tmpTier,_tmpTierStartDate,_tmpTierExpirationDate,_tmpFrequentGuestNumber,_tmpFrequentFlyerCode,_tmpMemberType,_tmpTierNearExpiry,_tmpNextTier,_tmpTierInfo,_tmpPointsExpiration,_tmpMissingQuestions,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, because the LiveData may
      // rerun the query any number of times while it holds the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<CustomerAccount> getFlow() {
    // Runs the same single-row query as getLiveData.
    final String _sql = "SELECT * FROM Customers LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the callable when the Flow is collected and again after each change to
    // Customers. The mapping below is the same as in getLiveData.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Customers"}, new Callable<CustomerAccount>() {
      @Override
      public CustomerAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfNights = CursorUtil.getColumnIndexOrThrow(_cursor, "nights");
          final int _cursorIndexOfStays = CursorUtil.getColumnIndexOrThrow(_cursor, "stays");
          final int _cursorIndexOfRewardsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsNumber");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfTierStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tierStartDate");
          final int _cursorIndexOfTierExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tierExpirationDate");
          final int _cursorIndexOfFrequentGuestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frequentGuestNumber");
          final int _cursorIndexOfFrequentFlyerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "frequentFlyerCode");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfTierNearExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "tierNearExpiry");
          final int _cursorIndexOfNextTier = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTier");
          final int _cursorIndexOfTierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tierInfo");
          final int _cursorIndexOfMissingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "missingQuestions");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPointsExpirationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pointExpiration_days");
          final int _cursorIndexOfPointsExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointExpiration_date");
          final CustomerAccount _result;
          // On an empty table the Flow emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final ProgramType _tmpProgramType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgramType);
            }
            _tmpProgramType = Converters.toProgramType(_tmp);
            final Integer _tmpPoints;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            }
            final Integer _tmpNights;
            if (_cursor.isNull(_cursorIndexOfNights)) {
              _tmpNights = null;
            } else {
              _tmpNights = _cursor.getInt(_cursorIndexOfNights);
            }
            final Integer _tmpStays;
            if (_cursor.isNull(_cursorIndexOfStays)) {
              _tmpStays = null;
            } else {
              _tmpStays = _cursor.getInt(_cursorIndexOfStays);
            }
            final String _tmpRewardsNumber;
            if (_cursor.isNull(_cursorIndexOfRewardsNumber)) {
              _tmpRewardsNumber = null;
            } else {
              _tmpRewardsNumber = _cursor.getString(_cursorIndexOfRewardsNumber);
            }
            final TierType _tmpTier;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTier);
            }
            _tmpTier = Converters.toTierType(_tmp_1);
            final String _tmpTierStartDate;
            _tmpTierStartDate = _cursor.getString(_cursorIndexOfTierStartDate);
            final String _tmpTierExpirationDate;
            _tmpTierExpirationDate = _cursor.getString(_cursorIndexOfTierExpirationDate);
            final String _tmpFrequentGuestNumber;
            if (_cursor.isNull(_cursorIndexOfFrequentGuestNumber)) {
              _tmpFrequentGuestNumber = null;
            } else {
              _tmpFrequentGuestNumber = _cursor.getString(_cursorIndexOfFrequentGuestNumber);
            }
            final String _tmpFrequentFlyerCode;
            if (_cursor.isNull(_cursorIndexOfFrequentFlyerCode)) {
              _tmpFrequentFlyerCode = null;
            } else {
              _tmpFrequentFlyerCode = _cursor.getString(_cursorIndexOfFrequentFlyerCode);
            }
            final String _tmpMemberType;
            _tmpMemberType = _cursor.getString(_cursorIndexOfMemberType);
            final boolean _tmpTierNearExpiry;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTierNearExpiry);
            _tmpTierNearExpiry = _tmp_2 != 0;
            final NextTier _tmpNextTier;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextTier)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNextTier);
            }
            _tmpNextTier = Converters.toNextTier(_tmp_3);
            final TierInfo _tmpTierInfo;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTierInfo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTierInfo);
            }
            _tmpTierInfo = Converters.toTierInfo(_tmp_4);
            final List<ProfileCompletionQuestionType> _tmpMissingQuestions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMissingQuestions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMissingQuestions);
            }
            _tmpMissingQuestions = _tmp_5 == null ? null : Converters.toProfileQuestion(_tmp_5);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final PointsExpiration _tmpPointsExpiration;
            if (_cursor.isNull(_cursorIndexOfPointsExpirationDays) && _cursor.isNull(_cursorIndexOfPointsExpirationDate)) {
              _tmpPointsExpiration = null;
            } else {
              final int _tmpDays;
              _tmpDays = _cursor.getInt(_cursorIndexOfPointsExpirationDays);
              final LocalDate _tmpDate;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPointsExpirationDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfPointsExpirationDate);
              }
              _tmpDate = Converters.toLocalDate(_tmp_6);
              if (_tmpDate == null) {
                // As in getLiveData, a null converted date stops the emission with
                // IllegalStateException.
                throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDate', but it was NULL.");
              }
              _tmpPointsExpiration = new PointsExpiration(_tmpDays, _tmpDate);
            }
            // Uses the same argument order as getLiveData: expiration before missing questions,
            // and the id last.
            _result = new CustomerAccount(_tmpFirstName,_tmpLastName,_tmpProgramType,_tmpPoints,_tmpNights,_tmpStays,_tmpRewardsNumber,_tmpTier,_tmpTierStartDate,_tmpTierExpirationDate,_tmpFrequentGuestNumber,_tmpFrequentFlyerCode,_tmpMemberType,_tmpTierNearExpiry,_tmpNextTier,_tmpTierInfo,_tmpPointsExpiration,_tmpMissingQuestions,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only on finalization, because the Flow may rerun the query on every
        // invalidation.
        _statement.release();
      }
    });
  }

  @Override
  public Object get(final Continuation<? super CustomerAccount> $completion) {
    final String _sql = "SELECT * FROM Customers LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancellation of the calling coroutine stop the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a plain read that is not run as a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerAccount>() {
      @Override
      public CustomerAccount call() throws Exception {
        // The cancellation signal is passed into the query, so a cancelled caller interrupts the
        // cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfNights = CursorUtil.getColumnIndexOrThrow(_cursor, "nights");
          final int _cursorIndexOfStays = CursorUtil.getColumnIndexOrThrow(_cursor, "stays");
          final int _cursorIndexOfRewardsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsNumber");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfTierStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tierStartDate");
          final int _cursorIndexOfTierExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tierExpirationDate");
          final int _cursorIndexOfFrequentGuestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frequentGuestNumber");
          final int _cursorIndexOfFrequentFlyerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "frequentFlyerCode");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfTierNearExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "tierNearExpiry");
          final int _cursorIndexOfNextTier = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTier");
          final int _cursorIndexOfTierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tierInfo");
          final int _cursorIndexOfMissingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "missingQuestions");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPointsExpirationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pointExpiration_days");
          final int _cursorIndexOfPointsExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointExpiration_date");
          final CustomerAccount _result;
          // With no row, the suspend call resumes with null.
          if(_cursor.moveToFirst()) {
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final ProgramType _tmpProgramType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgramType);
            }
            _tmpProgramType = Converters.toProgramType(_tmp);
            final Integer _tmpPoints;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            }
            final Integer _tmpNights;
            if (_cursor.isNull(_cursorIndexOfNights)) {
              _tmpNights = null;
            } else {
              _tmpNights = _cursor.getInt(_cursorIndexOfNights);
            }
            final Integer _tmpStays;
            if (_cursor.isNull(_cursorIndexOfStays)) {
              _tmpStays = null;
            } else {
              _tmpStays = _cursor.getInt(_cursorIndexOfStays);
            }
            final String _tmpRewardsNumber;
            if (_cursor.isNull(_cursorIndexOfRewardsNumber)) {
              _tmpRewardsNumber = null;
            } else {
              _tmpRewardsNumber = _cursor.getString(_cursorIndexOfRewardsNumber);
            }
            final TierType _tmpTier;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTier)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTier);
            }
            _tmpTier = Converters.toTierType(_tmp_1);
            final String _tmpTierStartDate;
            _tmpTierStartDate = _cursor.getString(_cursorIndexOfTierStartDate);
            final String _tmpTierExpirationDate;
            _tmpTierExpirationDate = _cursor.getString(_cursorIndexOfTierExpirationDate);
            final String _tmpFrequentGuestNumber;
            if (_cursor.isNull(_cursorIndexOfFrequentGuestNumber)) {
              _tmpFrequentGuestNumber = null;
            } else {
              _tmpFrequentGuestNumber = _cursor.getString(_cursorIndexOfFrequentGuestNumber);
            }
            final String _tmpFrequentFlyerCode;
            if (_cursor.isNull(_cursorIndexOfFrequentFlyerCode)) {
              _tmpFrequentFlyerCode = null;
            } else {
              _tmpFrequentFlyerCode = _cursor.getString(_cursorIndexOfFrequentFlyerCode);
            }
            final String _tmpMemberType;
            _tmpMemberType = _cursor.getString(_cursorIndexOfMemberType);
            final boolean _tmpTierNearExpiry;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTierNearExpiry);
            _tmpTierNearExpiry = _tmp_2 != 0;
            final NextTier _tmpNextTier;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextTier)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNextTier);
            }
            _tmpNextTier = Converters.toNextTier(_tmp_3);
            final TierInfo _tmpTierInfo;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTierInfo)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTierInfo);
            }
            _tmpTierInfo = Converters.toTierInfo(_tmp_4);
            final List<ProfileCompletionQuestionType> _tmpMissingQuestions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMissingQuestions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMissingQuestions);
            }
            _tmpMissingQuestions = _tmp_5 == null ? null : Converters.toProfileQuestion(_tmp_5);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final PointsExpiration _tmpPointsExpiration;
            if (_cursor.isNull(_cursorIndexOfPointsExpirationDays) && _cursor.isNull(_cursorIndexOfPointsExpirationDate)) {
              _tmpPointsExpiration = null;
            } else {
              final int _tmpDays;
              _tmpDays = _cursor.getInt(_cursorIndexOfPointsExpirationDays);
              final LocalDate _tmpDate;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPointsExpirationDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfPointsExpirationDate);
              }
              _tmpDate = Converters.toLocalDate(_tmp_6);
              if (_tmpDate == null) {
                // As in the observable reads, a null converted date aborts with
                // IllegalStateException.
                throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDate', but it was NULL.");
              }
              _tmpPointsExpiration = new PointsExpiration(_tmpDays, _tmpDate);
            }
            _result = new CustomerAccount(_tmpFirstName,_tmpLastName,_tmpProgramType,_tmpPoints,_tmpNights,_tmpStays,_tmpRewardsNumber,_tmpTier,_tmpTierStartDate,_tmpTierExpirationDate,_tmpFrequentGuestNumber,_tmpFrequentFlyerCode,_tmpMemberType,_tmpTierNearExpiry,_tmpNextTier,_tmpTierInfo,_tmpPointsExpiration,_tmpMissingQuestions,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the observable reads, the statement is released right after this single use,
          // since this callable runs only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list: no converter instance has to be supplied, because every conversion in
  // this class goes through static Converters calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
