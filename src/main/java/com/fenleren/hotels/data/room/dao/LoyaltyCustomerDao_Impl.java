/*
 * Stores and reads a single loyalty customer record in the SQLite table LoyaltyCustomers through
 * Room. Writes go through one insertion adapter that binds 29 fields by position, and a shared
 * DELETE statement that empties the table. Reads come in three forms: a LiveData, a Flow and a
 * one-shot suspend call. All three run the same `LIMIT 1` query and map the cursor row into a
 * LoyaltyCustomer in the same column order. The mapping uses Converters for the enum, date and
 * structured columns, and two private helpers for CustomerStatus. Every suspend method takes a
 * Kotlin Continuation and returns the coroutine result object, so Java callers must treat the
 * return value as opaque.
 */
package com.fenleren.hotels.data.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import com.fenleren.hotels.common.domain.CustomerStatus;
import com.fenleren.hotels.common.domain.LoyaltyCustomer;
import com.fenleren.hotels.common.domain.MemberType;
import com.fenleren.hotels.common.domain.ProgramType;
import com.fenleren.hotels.common.domain.enums.Crowd;
import com.fenleren.hotels.common.domain.enums.TreatmentTitle;
import com.fenleren.hotels.data.converter.Converters;
import com.fenleren.hotels.nextTier.domain.NextTier;
import com.fenleren.hotels.nextTier.domain.TierInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDate;

/**
 * Implements LoyaltyCustomerDao against one RoomDatabase. The write side and the read side must
 * agree on column names and order: a column added to the INSERT must also be bound in bind() and
 * read in every cursor mapping below, or the reads fail at getColumnIndexOrThrow or the values
 * shift.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoyaltyCustomerDao_Impl implements LoyaltyCustomerDao {
  // Database every statement, transaction and invalidation observer in this class runs against;
  // set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE helper; its bind() fills the 29 placeholders of createQuery() in
  // the same order as the column list.
  private final EntityInsertionAdapter<LoyaltyCustomer> __insertionAdapterOfLoyaltyCustomer;

  // Shared DELETE statement, acquired and released around each use in clear() so the compiled
  // statement can be reused instead of recompiled.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Builds both statement helpers up front; no SQL runs here, because each helper compiles its
  // query only when first acquired.
  public LoyaltyCustomerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Maps a LoyaltyCustomer onto the positional parameters of the INSERT, translating enums,
    // dates, booleans and structured fields into SQLite TEXT or INTEGER values.
    this.__insertionAdapterOfLoyaltyCustomer = new EntityInsertionAdapter<LoyaltyCustomer>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final LoyaltyCustomer value) {
        // First name, last name, email and country code are bound with bindString and no null
        // check, so these getters are expected to return non-null values for every stored
        // customer.
        stmt.bindString(1, value.getFirstName());
        stmt.bindString(2, value.getLastName());
        stmt.bindString(3, value.getEmail());
        stmt.bindString(4, value.getCountryCode());
        // The title goes through Converters.fromGender; a null result is written as SQL NULL in
        // column 5 rather than passed to bindString.
        final String _tmp = Converters.fromGender(value.getTitle());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Postal code, city, phone and tier are optional and become SQL NULL when absent, which
        // the readers below turn back into null via isNull checks.
        if (value.getPostalCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPostalCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getTier() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTier());
        }
        // Point is a boxed integer; when present it is widened to long for bindLong, e.g. 1500 is
        // stored as INTEGER 1500, and it is read back with getInt.
        if (value.getPoint() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPoint());
        }
        // Rewards number is bound without a null check, like the first four fields, so it must be
        // set before insert.
        stmt.bindString(11, value.getRewardsNumber());
        if (value.getFrequentGuestNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFrequentGuestNumber());
        }
        // Member type may be written as NULL if the converter returns null, but every reader
        // throws IllegalStateException when it cannot rebuild a non-null MemberType, so a stored
        // row should always carry a convertible value here.
        final String _tmp_1 = Converters.fromMemberType(value.getMemberType());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // Language code is another non-null column bound directly.
        stmt.bindString(14, value.getLanguageCode());
        if (value.getState() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getState());
        }
        final String _tmp_2 = Converters.fromProgramType(value.getProgramType());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // Booleans are stored as INTEGER 1 or 0; the readers treat any non-zero value as true.
        final int _tmp_3 = value.isTravelAgent() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getEncryptedRewardsNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEncryptedRewardsNumber());
        }
        // Same 1/0 encoding for the flag in column 19.
        final int _tmp_4 = value.getLoginAfterUpdateTier() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        // NextTier and TierInfo are turned into strings by Converters so they fit in TEXT columns;
        // the readers reverse this with toNextTier and toTierInfo.
        final String _tmp_5 = Converters.fromNextTier(value.getNextTier());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6 = Converters.fromTierInfo(value.getTierInfo());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        // Crowd is converted the same way; a null conversion result is stored as NULL.
        final String _tmp_7 = Converters.fromCrowd(value.getCrowd());
        if (_tmp_7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_7);
        }
        // Invites left is an optional integer, bound as long when present.
        if (value.getInvitesLeft() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getInvitesLeft());
        }
        // The null check comes first because the private enum helper switches on its argument and
        // would throw on null; a present status is stored as its constant name, e.g. OPEN as
        // "OPEN".
        if (value.getStatus() == null) {
          stmt.bindNull(24);
        } else {
          final String _tmp_8 = __CustomerStatus_enumToString(value.getStatus());
          stmt.bindString(24, _tmp_8);
        }
        // The enrollment date is turned into a Long by Converters and stored as INTEGER; the
        // readers refuse a row whose value converts back to null.
        final Long _tmp_9 = Converters.fromLocalDate(value.getEnrollmentDate());
        if (_tmp_9 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_9);
        }
        // Seniority days is a primitive int, so it is always bound and can never be NULL.
        stmt.bindLong(26, value.getEnrollmentSeniorityDays());
        if (value.getProfileType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getProfileType());
        }
        // Profile completion percentage is optional; absent values are stored as NULL and read
        // back as null, not as 0.
        if (value.getProfileInfoCompletionPercentage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getProfileInfoCompletionPercentage());
        }
        // The property list is checked for null before calling the converter, so
        // Converters.fromDnaProperties only ever sees a non-null list.
        final String _tmp_10;
        if (value.getDnaProperties() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = Converters.fromDnaProperties(value.getDnaProperties());
        }
        if (_tmp_10 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_10);
        }
      }

      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a uniqueness
        // constraint and write the new one, so re-inserting the same customer updates it instead
        // of failing. The 29 column names must stay in the same order as the bind indices 1 to 29
        // above.
        return "INSERT OR REPLACE INTO `LoyaltyCustomers` (`firstName`,`lastName`,`email`,`countryCode`,`title`,`postalCode`,`city`,`phone`,`tier`,`point`,`rewardsNumber`,`frequentGuestNumber`,`memberType`,`languageCode`,`state`,`programType`,`isTravelAgent`,`encryptedRewardsNumber`,`loginAfterUpdateTier`,`nextTier`,`tierInfo`,`crowd`,`invitesLeft`,`status`,`enrollmentDate`,`enrollmentSeniorityDays`,`profileType`,`profileInfoCompletionPercentage`,`dnaProperties`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Built once and reused by clear(); Room hands out the compiled statement on acquire and takes
    // it back on release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The DELETE has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM LoyaltyCustomers";
        return _query;
      }
    };
  }

  // Suspend insert: CoroutinesRoom.execute runs the callable off the caller's thread, and the true
  // flag marks it as a transactional write, so it runs on the transaction executor.
  @Override
  public Object insert(final LoyaltyCustomer loyaltyCustomer,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert atomic. setTransactionSuccessful must run
        // before endTransaction for a commit; an exception from insert skips it, so endTransaction
        // in finally rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLoyaltyCustomer.insert(loyaltyCustomer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's default body for clearAndInsert inside one withTransaction block. Every
  // DAO call that body makes on this instance then shares a single transaction: observers never
  // see an intermediate state, and a failure rolls all of it back.
  @Override
  public Object clearAndInsert(final LoyaltyCustomer loyaltyCustomer,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return LoyaltyCustomerDao.DefaultImpls.clearAndInsert(LoyaltyCustomerDao_Impl.this, loyaltyCustomer, __cont);
    }, continuation);
  }

  // Suspend clear: runs the shared DELETE in its own transaction on the write executor and
  // completes with Unit.
  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back to the pool even when the DELETE or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded; clearing an already empty table succeeds
            // with zero rows affected.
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
    }, continuation);
  }

  // Returns a LiveData that reruns the query whenever the LoyaltyCustomers table is invalidated by
  // a write through this database. It emits null whenever the table is empty.
  @Override
  public LiveData<LoyaltyCustomer> getLiveData() {
    // LIMIT 1 without ORDER BY yields whichever row SQLite returns first, so this read assumes the
    // table holds at most one customer, which clear-then-insert keeps true.
    final String _sql = "SELECT * FROM LoyaltyCustomers LIMIT 1";
    // The query has zero bind arguments. The acquired statement must outlive this method because
    // the callable reruns it on every invalidation, so it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes should trigger a re-query;
    // the false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LoyaltyCustomers"}, false, new Callable<LoyaltyCustomer>() {
      @Override
      public LoyaltyCustomer call() throws Exception {
        // Each run opens a fresh cursor without copying it into memory and without a cancellation
        // signal; the finally below closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so SELECT * order does not matter,
          // but a missing column throws IllegalArgumentException instead of silently reading the
          // wrong field.
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfRewardsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsNumber");
          final int _cursorIndexOfFrequentGuestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frequentGuestNumber");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfIsTravelAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isTravelAgent");
          final int _cursorIndexOfEncryptedRewardsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedRewardsNumber");
          final int _cursorIndexOfLoginAfterUpdateTier = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAfterUpdateTier");
          final int _cursorIndexOfNextTier = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTier");
          final int _cursorIndexOfTierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tierInfo");
          final int _cursorIndexOfCrowd = CursorUtil.getColumnIndexOrThrow(_cursor, "crowd");
          final int _cursorIndexOfInvitesLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "invitesLeft");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEnrollmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollmentDate");
          final int _cursorIndexOfEnrollmentSeniorityDays = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollmentSeniorityDays");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profileType");
          final int _cursorIndexOfProfileInfoCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileInfoCompletionPercentage");
          final int _cursorIndexOfDnaProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "dnaProperties");
          final LoyaltyCustomer _result;
          // moveToFirst returns false for an empty table, which leads to the null result below
          // rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpFirstName;
            // The non-null text columns are read with getString and no isNull check, matching the
            // unchecked bindString calls in the insert.
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final TreatmentTitle _tmpTitle;
            final String _tmp;
            // The nullable title text is read first and then handed to the converter, so
            // Converters.toGender receives null for a NULL column.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpTitle = Converters.toGender(_tmp);
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpTier;
            if (_cursor.isNull(_cursorIndexOfTier)) {
              _tmpTier = null;
            } else {
              _tmpTier = _cursor.getString(_cursorIndexOfTier);
            }
            // getInt narrows the stored INTEGER back to int; values were written from an Integer,
            // so they fit.
            final Integer _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            }
            final String _tmpRewardsNumber;
            _tmpRewardsNumber = _cursor.getString(_cursorIndexOfRewardsNumber);
            final String _tmpFrequentGuestNumber;
            if (_cursor.isNull(_cursorIndexOfFrequentGuestNumber)) {
              _tmpFrequentGuestNumber = null;
            } else {
              _tmpFrequentGuestNumber = _cursor.getString(_cursorIndexOfFrequentGuestNumber);
            }
            final MemberType _tmpMemberType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMemberType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMemberType);
            }
            // A NULL member type, or one the converter maps to null, aborts the whole read with
            // IllegalStateException. This LiveData then delivers no value for that run.
            final MemberType _tmp_2 = Converters.toMemberType(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.fenleren.hotels.common.domain.MemberType', but it was NULL.");
            } else {
              _tmpMemberType = _tmp_2;
            }
            final String _tmpLanguageCode;
            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final ProgramType _tmpProgramType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfProgramType);
            }
            // Program type is allowed to come back null, unlike member type.
            _tmpProgramType = Converters.toProgramType(_tmp_3);
            final boolean _tmpIsTravelAgent;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTravelAgent);
            // Any non-zero stored value counts as true: for example, 1 gives true, 0 gives false
            // and 2 would also give true.
            _tmpIsTravelAgent = _tmp_4 != 0;
            final String _tmpEncryptedRewardsNumber;
            if (_cursor.isNull(_cursorIndexOfEncryptedRewardsNumber)) {
              _tmpEncryptedRewardsNumber = null;
            } else {
              _tmpEncryptedRewardsNumber = _cursor.getString(_cursorIndexOfEncryptedRewardsNumber);
            }
            final boolean _tmpLoginAfterUpdateTier;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoginAfterUpdateTier);
            _tmpLoginAfterUpdateTier = _tmp_5 != 0;
            final NextTier _tmpNextTier;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextTier)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNextTier);
            }
            // The NextTier, TierInfo and Crowd columns are parsed by their converters, which
            // receive null for NULL columns.
            _tmpNextTier = Converters.toNextTier(_tmp_6);
            final TierInfo _tmpTierInfo;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTierInfo)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTierInfo);
            }
            _tmpTierInfo = Converters.toTierInfo(_tmp_7);
            final Crowd _tmpCrowd;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCrowd)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCrowd);
            }
            _tmpCrowd = Converters.toCrowd(_tmp_8);
            final Integer _tmpInvitesLeft;
            if (_cursor.isNull(_cursorIndexOfInvitesLeft)) {
              _tmpInvitesLeft = null;
            } else {
              _tmpInvitesLeft = _cursor.getInt(_cursorIndexOfInvitesLeft);
            }
            final CustomerStatus _tmpStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
            }
            // A NULL status stays null; any text other than the three known names throws
            // IllegalArgumentException from the helper, e.g. "open" in lower case.
            _tmpStatus = _tmp_9 == null ? null : __CustomerStatus_stringToEnum(_tmp_9);
            final LocalDate _tmpEnrollmentDate;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfEnrollmentDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfEnrollmentDate);
            }
            // The stored Long is turned back into a LocalDate; a NULL column or a null conversion
            // makes the read throw, because the customer requires an enrollment date.
            _tmpEnrollmentDate = Converters.toLocalDate(_tmp_10);
            if (_tmpEnrollmentDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDate', but it was NULL.");
            }
            final int _tmpEnrollmentSeniorityDays;
            // Seniority days is read as a plain int; a NULL here would come back as 0, since
            // getInt has no null form.
            _tmpEnrollmentSeniorityDays = _cursor.getInt(_cursorIndexOfEnrollmentSeniorityDays);
            final String _tmpProfileType;
            if (_cursor.isNull(_cursorIndexOfProfileType)) {
              _tmpProfileType = null;
            } else {
              _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
            }
            final Integer _tmpProfileInfoCompletionPercentage;
            if (_cursor.isNull(_cursorIndexOfProfileInfoCompletionPercentage)) {
              _tmpProfileInfoCompletionPercentage = null;
            } else {
              _tmpProfileInfoCompletionPercentage = _cursor.getInt(_cursorIndexOfProfileInfoCompletionPercentage);
            }
            final List _tmpDnaProperties;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDnaProperties)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDnaProperties);
            }
            // The property list is parsed only when the column is non-NULL, mirroring the null
            // guard in bind().
            _tmpDnaProperties = _tmp_11 == null ? null : Converters.toDnaProperties(_tmp_11);
            // Arguments are positional and must follow the LoyaltyCustomer constructor order,
            // which here matches the 29 columns of the INSERT.
            _result = new LoyaltyCustomer(_tmpFirstName,_tmpLastName,_tmpEmail,_tmpCountryCode,_tmpTitle,_tmpPostalCode,_tmpCity,_tmpPhone,_tmpTier,_tmpPoint,_tmpRewardsNumber,_tmpFrequentGuestNumber,_tmpMemberType,_tmpLanguageCode,_tmpState,_tmpProgramType,_tmpIsTravelAgent,_tmpEncryptedRewardsNumber,_tmpLoginAfterUpdateTier,_tmpNextTier,_tmpTierInfo,_tmpCrowd,_tmpInvitesLeft,_tmpStatus,_tmpEnrollmentDate,_tmpEnrollmentSeniorityDays,_tmpProfileType,_tmpProfileInfoCompletionPercentage,_tmpDnaProperties);
          } else {
            // An empty table produces null, so observers must handle a missing customer.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when one of the converters or null
          // checks throws.
          _cursor.close();
        }
      }

      // Called when the callable is garbage-collected, after the LiveData stops using it. The
      // shared query statement is returned to Room's pool there because no single query run owns
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flow that emits the current customer, or null, on collection and again after each
  // write to LoyaltyCustomers. Row mapping and failure cases are identical to getLiveData.
  @Override
  public Flow<LoyaltyCustomer> get() {
    final String _sql = "SELECT * FROM LoyaltyCustomers LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow reruns the callable on each table invalidation while the flow is collected; the
    // false flag again means no transaction around the read.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LoyaltyCustomers"}, new Callable<LoyaltyCustomer>() {
      @Override
      public LoyaltyCustomer call() throws Exception {
        // Same query setup as the LiveData version: no copy and no cancellation signal, so an
        // in-flight query is not interrupted when the collector is cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfRewardsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsNumber");
          final int _cursorIndexOfFrequentGuestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frequentGuestNumber");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfIsTravelAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isTravelAgent");
          final int _cursorIndexOfEncryptedRewardsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedRewardsNumber");
          final int _cursorIndexOfLoginAfterUpdateTier = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAfterUpdateTier");
          final int _cursorIndexOfNextTier = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTier");
          final int _cursorIndexOfTierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tierInfo");
          final int _cursorIndexOfCrowd = CursorUtil.getColumnIndexOrThrow(_cursor, "crowd");
          final int _cursorIndexOfInvitesLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "invitesLeft");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEnrollmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollmentDate");
          final int _cursorIndexOfEnrollmentSeniorityDays = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollmentSeniorityDays");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profileType");
          final int _cursorIndexOfProfileInfoCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileInfoCompletionPercentage");
          final int _cursorIndexOfDnaProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "dnaProperties");
          final LoyaltyCustomer _result;
          // Empty table means null is emitted; otherwise one LoyaltyCustomer is built from the
          // first row.
          if(_cursor.moveToFirst()) {
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final TreatmentTitle _tmpTitle;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpTitle = Converters.toGender(_tmp);
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpTier;
            if (_cursor.isNull(_cursorIndexOfTier)) {
              _tmpTier = null;
            } else {
              _tmpTier = _cursor.getString(_cursorIndexOfTier);
            }
            final Integer _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            }
            final String _tmpRewardsNumber;
            _tmpRewardsNumber = _cursor.getString(_cursorIndexOfRewardsNumber);
            final String _tmpFrequentGuestNumber;
            if (_cursor.isNull(_cursorIndexOfFrequentGuestNumber)) {
              _tmpFrequentGuestNumber = null;
            } else {
              _tmpFrequentGuestNumber = _cursor.getString(_cursorIndexOfFrequentGuestNumber);
            }
            final MemberType _tmpMemberType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMemberType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMemberType);
            }
            // A member type that cannot be converted throws here, which fails the flow with
            // IllegalStateException instead of emitting a value.
            final MemberType _tmp_2 = Converters.toMemberType(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.fenleren.hotels.common.domain.MemberType', but it was NULL.");
            } else {
              _tmpMemberType = _tmp_2;
            }
            final String _tmpLanguageCode;
            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final ProgramType _tmpProgramType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfProgramType);
            }
            _tmpProgramType = Converters.toProgramType(_tmp_3);
            final boolean _tmpIsTravelAgent;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTravelAgent);
            _tmpIsTravelAgent = _tmp_4 != 0;
            final String _tmpEncryptedRewardsNumber;
            if (_cursor.isNull(_cursorIndexOfEncryptedRewardsNumber)) {
              _tmpEncryptedRewardsNumber = null;
            } else {
              _tmpEncryptedRewardsNumber = _cursor.getString(_cursorIndexOfEncryptedRewardsNumber);
            }
            final boolean _tmpLoginAfterUpdateTier;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoginAfterUpdateTier);
            _tmpLoginAfterUpdateTier = _tmp_5 != 0;
            final NextTier _tmpNextTier;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextTier)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNextTier);
            }
            _tmpNextTier = Converters.toNextTier(_tmp_6);
            final TierInfo _tmpTierInfo;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTierInfo)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTierInfo);
            }
            _tmpTierInfo = Converters.toTierInfo(_tmp_7);
            final Crowd _tmpCrowd;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCrowd)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCrowd);
            }
            _tmpCrowd = Converters.toCrowd(_tmp_8);
            final Integer _tmpInvitesLeft;
            if (_cursor.isNull(_cursorIndexOfInvitesLeft)) {
              _tmpInvitesLeft = null;
            } else {
              _tmpInvitesLeft = _cursor.getInt(_cursorIndexOfInvitesLeft);
            }
            final CustomerStatus _tmpStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
            }
            // Unknown status text fails the flow with IllegalArgumentException from the private
            // helper.
            _tmpStatus = _tmp_9 == null ? null : __CustomerStatus_stringToEnum(_tmp_9);
            final LocalDate _tmpEnrollmentDate;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfEnrollmentDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfEnrollmentDate);
            }
            // A missing enrollment date also fails the flow rather than emitting a partial
            // customer.
            _tmpEnrollmentDate = Converters.toLocalDate(_tmp_10);
            if (_tmpEnrollmentDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDate', but it was NULL.");
            }
            final int _tmpEnrollmentSeniorityDays;
            _tmpEnrollmentSeniorityDays = _cursor.getInt(_cursorIndexOfEnrollmentSeniorityDays);
            final String _tmpProfileType;
            if (_cursor.isNull(_cursorIndexOfProfileType)) {
              _tmpProfileType = null;
            } else {
              _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
            }
            final Integer _tmpProfileInfoCompletionPercentage;
            if (_cursor.isNull(_cursorIndexOfProfileInfoCompletionPercentage)) {
              _tmpProfileInfoCompletionPercentage = null;
            } else {
              _tmpProfileInfoCompletionPercentage = _cursor.getInt(_cursorIndexOfProfileInfoCompletionPercentage);
            }
            final List _tmpDnaProperties;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDnaProperties)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDnaProperties);
            }
            _tmpDnaProperties = _tmp_11 == null ? null : Converters.toDnaProperties(_tmp_11);
            // Same positional constructor call as in getLiveData; the three mapping blocks must be
            // kept in step when a column changes.
            _result = new LoyaltyCustomer(_tmpFirstName,_tmpLastName,_tmpEmail,_tmpCountryCode,_tmpTitle,_tmpPostalCode,_tmpCity,_tmpPhone,_tmpTier,_tmpPoint,_tmpRewardsNumber,_tmpFrequentGuestNumber,_tmpMemberType,_tmpLanguageCode,_tmpState,_tmpProgramType,_tmpIsTravelAgent,_tmpEncryptedRewardsNumber,_tmpLoginAfterUpdateTier,_tmpNextTier,_tmpTierInfo,_tmpCrowd,_tmpInvitesLeft,_tmpStatus,_tmpEnrollmentDate,_tmpEnrollmentSeniorityDays,_tmpProfileType,_tmpProfileInfoCompletionPercentage,_tmpDnaProperties);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor here does not release the statement, because the flow may query
          // again after the next invalidation.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is collected, for the same reason as in
      // the LiveData version.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend read of the current customer, with no observation of later changes; resumes
  // with null when the table is empty.
  @Override
  public Object getOnce(final Continuation<? super LoyaltyCustomer> continuation) {
    final String _sql = "SELECT * FROM LoyaltyCustomers LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is shared with the query below, so cancelling the calling coroutine
    // can interrupt the SQLite query instead of waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this as a plain read, not inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LoyaltyCustomer>() {
      @Override
      public LoyaltyCustomer call() throws Exception {
        // Passing the signal into DBUtil.query ties the cursor's query to coroutine cancellation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfRewardsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsNumber");
          final int _cursorIndexOfFrequentGuestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "frequentGuestNumber");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfIsTravelAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isTravelAgent");
          final int _cursorIndexOfEncryptedRewardsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedRewardsNumber");
          final int _cursorIndexOfLoginAfterUpdateTier = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAfterUpdateTier");
          final int _cursorIndexOfNextTier = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTier");
          final int _cursorIndexOfTierInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tierInfo");
          final int _cursorIndexOfCrowd = CursorUtil.getColumnIndexOrThrow(_cursor, "crowd");
          final int _cursorIndexOfInvitesLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "invitesLeft");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEnrollmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollmentDate");
          final int _cursorIndexOfEnrollmentSeniorityDays = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollmentSeniorityDays");
          final int _cursorIndexOfProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profileType");
          final int _cursorIndexOfProfileInfoCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileInfoCompletionPercentage");
          final int _cursorIndexOfDnaProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "dnaProperties");
          final LoyaltyCustomer _result;
          // Same row mapping as the observable readers, with the same exceptions for a bad member
          // type, status or enrollment date.
          if(_cursor.moveToFirst()) {
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final TreatmentTitle _tmpTitle;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpTitle = Converters.toGender(_tmp);
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpTier;
            if (_cursor.isNull(_cursorIndexOfTier)) {
              _tmpTier = null;
            } else {
              _tmpTier = _cursor.getString(_cursorIndexOfTier);
            }
            final Integer _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
            }
            final String _tmpRewardsNumber;
            _tmpRewardsNumber = _cursor.getString(_cursorIndexOfRewardsNumber);
            final String _tmpFrequentGuestNumber;
            if (_cursor.isNull(_cursorIndexOfFrequentGuestNumber)) {
              _tmpFrequentGuestNumber = null;
            } else {
              _tmpFrequentGuestNumber = _cursor.getString(_cursorIndexOfFrequentGuestNumber);
            }
            final MemberType _tmpMemberType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMemberType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMemberType);
            }
            final MemberType _tmp_2 = Converters.toMemberType(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.fenleren.hotels.common.domain.MemberType', but it was NULL.");
            } else {
              _tmpMemberType = _tmp_2;
            }
            final String _tmpLanguageCode;
            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final ProgramType _tmpProgramType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfProgramType);
            }
            _tmpProgramType = Converters.toProgramType(_tmp_3);
            final boolean _tmpIsTravelAgent;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTravelAgent);
            _tmpIsTravelAgent = _tmp_4 != 0;
            final String _tmpEncryptedRewardsNumber;
            if (_cursor.isNull(_cursorIndexOfEncryptedRewardsNumber)) {
              _tmpEncryptedRewardsNumber = null;
            } else {
              _tmpEncryptedRewardsNumber = _cursor.getString(_cursorIndexOfEncryptedRewardsNumber);
            }
            final boolean _tmpLoginAfterUpdateTier;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoginAfterUpdateTier);
            _tmpLoginAfterUpdateTier = _tmp_5 != 0;
            final NextTier _tmpNextTier;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextTier)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNextTier);
            }
            _tmpNextTier = Converters.toNextTier(_tmp_6);
            final TierInfo _tmpTierInfo;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTierInfo)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTierInfo);
            }
            _tmpTierInfo = Converters.toTierInfo(_tmp_7);
            final Crowd _tmpCrowd;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCrowd)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCrowd);
            }
            _tmpCrowd = Converters.toCrowd(_tmp_8);
            final Integer _tmpInvitesLeft;
            if (_cursor.isNull(_cursorIndexOfInvitesLeft)) {
              _tmpInvitesLeft = null;
            } else {
              _tmpInvitesLeft = _cursor.getInt(_cursorIndexOfInvitesLeft);
            }
            final CustomerStatus _tmpStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = _tmp_9 == null ? null : __CustomerStatus_stringToEnum(_tmp_9);
            final LocalDate _tmpEnrollmentDate;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfEnrollmentDate)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfEnrollmentDate);
            }
            _tmpEnrollmentDate = Converters.toLocalDate(_tmp_10);
            if (_tmpEnrollmentDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDate', but it was NULL.");
            }
            final int _tmpEnrollmentSeniorityDays;
            _tmpEnrollmentSeniorityDays = _cursor.getInt(_cursorIndexOfEnrollmentSeniorityDays);
            final String _tmpProfileType;
            if (_cursor.isNull(_cursorIndexOfProfileType)) {
              _tmpProfileType = null;
            } else {
              _tmpProfileType = _cursor.getString(_cursorIndexOfProfileType);
            }
            final Integer _tmpProfileInfoCompletionPercentage;
            if (_cursor.isNull(_cursorIndexOfProfileInfoCompletionPercentage)) {
              _tmpProfileInfoCompletionPercentage = null;
            } else {
              _tmpProfileInfoCompletionPercentage = _cursor.getInt(_cursorIndexOfProfileInfoCompletionPercentage);
            }
            final List _tmpDnaProperties;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDnaProperties)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfDnaProperties);
            }
            _tmpDnaProperties = _tmp_11 == null ? null : Converters.toDnaProperties(_tmp_11);
            // Builds the customer with the same 29 positional arguments as the other two readers.
            _result = new LoyaltyCustomer(_tmpFirstName,_tmpLastName,_tmpEmail,_tmpCountryCode,_tmpTitle,_tmpPostalCode,_tmpCity,_tmpPhone,_tmpTier,_tmpPoint,_tmpRewardsNumber,_tmpFrequentGuestNumber,_tmpMemberType,_tmpLanguageCode,_tmpState,_tmpProgramType,_tmpIsTravelAgent,_tmpEncryptedRewardsNumber,_tmpLoginAfterUpdateTier,_tmpNextTier,_tmpTierInfo,_tmpCrowd,_tmpInvitesLeft,_tmpStatus,_tmpEnrollmentDate,_tmpEnrollmentSeniorityDays,_tmpProfileType,_tmpProfileInfoCompletionPercentage,_tmpDnaProperties);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Unlike the observable versions, the statement runs only once, so it is released right
          // after the cursor is closed rather than in finalize.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports no converter classes for Room to supply, because every Converters method used here is
  // called statically and needs no instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Turns a status into the text stored in the status column, using the constant's name. The
  // switch throws NullPointerException on null, which is why bind() checks for null first. The
  // default branch throws IllegalArgumentException for any constant not listed, so a new
  // CustomerStatus constant must be added here before it can be saved.
  private String __CustomerStatus_enumToString(final CustomerStatus _value) {
    switch (_value) {
      case RESTRICTED: return "RESTRICTED";
      case OPEN: return "OPEN";
      case CLOSED: return "CLOSED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Parses stored status text back into the enum with an exact, case-sensitive match: "CLOSED"
  // gives CLOSED, while "Closed" or an empty string throws IllegalArgumentException. Readers call
  // it only for non-null text, and it must accept every name the method above can produce.
  private CustomerStatus __CustomerStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "RESTRICTED": return CustomerStatus.RESTRICTED;
      case "OPEN": return CustomerStatus.OPEN;
      case "CLOSED": return CustomerStatus.CLOSED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
