/*
 * Stores and loads hotel records in one SQLite table, Hotels, through Room, and exposes insert,
 * bulk insert, clear and read-all as coroutine calls that take a Continuation. On write, each
 * Hotel and its nested address, external-booking info, coordinates, status, upcoming-opening and
 * renovation objects are flattened into 42 positional parameters of one shared INSERT. On read,
 * the same object graph is rebuilt from the cursor by looking up columns by name. Custom types
 * pass through static Converters methods on both paths, and UpcomingType goes through the two
 * private string switches at the end. The insert and delete statements are built once in the
 * constructor on the database given there, and the writes run inside a transaction.
 */
package com.fenleren.hotels.data.room.dao;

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

import com.fenleren.hotels.common.domain.Address;
import com.fenleren.hotels.common.domain.Coordinate;
import com.fenleren.hotels.common.domain.ExternalImage;
import com.fenleren.hotels.common.domain.Hotel;
import com.fenleren.hotels.common.domain.HotelStatus;
import com.fenleren.hotels.common.domain.HotelStatusCode;
import com.fenleren.hotels.common.domain.Image;
import com.fenleren.hotels.common.domain.NewlyRenovated;
import com.fenleren.hotels.common.domain.NotificationMessenger;
import com.fenleren.hotels.common.domain.Theatre;
import com.fenleren.hotels.common.domain.Upcoming;
import com.fenleren.hotels.common.domain.UpcomingType;
import com.fenleren.hotels.common.domain.enums.BrandType;
import com.fenleren.hotels.data.converter.Converters;
import com.fenleren.hotels.external_booking.domain.ExternalHotelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

/**
 * Implements HotelsDao with a single table and no per-call state beyond the statements held in the
 * fields, so one instance can serve every caller of the database it wraps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HotelsDao_Impl implements HotelsDao {
  // Database that every method runs against; it supplies transactions, the query path and the
  // coroutine dispatch used by CoroutinesRoom.execute.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the bind logic for one Hotel; insert and bulkInsert both
  // go through it.
  private final EntityInsertionAdapter<Hotel> __insertionAdapterOfHotel;

  // Reusable DELETE statement; clear must acquire it before use and release it afterwards so other
  // callers can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Builds both statement holders up front; neither touches the database until a method runs.
  public HotelsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotel = new EntityInsertionAdapter<Hotel>(__db) {
      @Override
      protected String createQuery() {
        // A row that clashes on a primary key or unique constraint replaces the stored row instead
        // of failing, so inserting the same hotel twice leaves one row. The 42 placeholders must
        // stay in the same order as the column list, because bind addresses them by position.
        return "INSERT OR REPLACE INTO `Hotels` (`name`,`nameCrs`,`code`,`alternateCode`,`isExternal`,`email`,`theatre`,`phone`,`brand`,`coBrand`,`checkInTime`,`checkOutTime`,`notificationMessages`,`overviewPath`,`image`,`upcomingDate`,`tierDiscount`,`globalSeo`,`gallery`,`showHealthSafetySGS`,`showNonRefundableRatesInfo`,`showSustainableStays`,`street`,`city`,`cityCode`,`state`,`stateCode`,`zip`,`country`,`countryCode`,`externalHotel_url`,`externalHotel_dateFormat`,`longitude`,`latitude`,`hotelStatusCode`,`hotelStatusName`,`date`,`type`,`freeText`,`formatted`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Hotel value) {
        // Name, code, overview path and the converted theatre, brand and gallery are bound with no
        // null check.
        stmt.bindString(1, value.getName());
        if (value.getNameCrs() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameCrs());
        }
        stmt.bindString(3, value.getCode());
        if (value.getAlternateCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlternateCode());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read side turns
        // any non-zero value back into true.
        _tmp = value.isExternal() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        // Theatre is stored as text produced by Converters.fromTheatre and is read back with
        // Converters.toTheatre.
        final String _tmp_1 = Converters.fromTheatre(value.getTheatre());
        stmt.bindString(7, _tmp_1);
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        final String _tmp_2 = Converters.fromBrandType(value.getBrand());
        stmt.bindString(9, _tmp_2);
        final String _tmp_3 = Converters.fromExternalImage(value.getCoBrand());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // Check-in and check-out times go through Converters.fromLocalTime to a Long, and a null
        // result becomes a NULL column.
        final Long _tmp_4 = Converters.fromLocalTime(value.getCheckInTime());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        final Long _tmp_5 = Converters.fromLocalTime(value.getCheckOutTime());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        // The notification message list is stored as a single text value; a null result from the
        // converter leaves the column NULL.
        final String _tmp_6 = Converters.fromNotificationMessenger(value.getNotificationMessages());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        stmt.bindString(14, value.getOverviewPath());
        final String _tmp_7 = Converters.fromExternalImage(value.getImage());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        final Long _tmp_8 = Converters.fromLocalDate(value.getUpcomingDate());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_8);
        }
        // TierDiscount is a nullable Boolean with three states: null is bound as NULL, true as 1
        // and false as 0, so a reader can tell "unset" from false.
        final Integer _tmp_9;
        if (value.getTierDiscount() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getTierDiscount() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_9);
        }
        final int _tmp_10;
        _tmp_10 = value.getGlobalSeo() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        final String _tmp_11 = Converters.fromGallery(value.getGallery());
        stmt.bindString(19, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getShowHealthSafetySGS() ? 1 : 0;
        stmt.bindLong(20, _tmp_12);
        // Same three-state mapping as tierDiscount, stored in parameter 21.
        final Integer _tmp_13;
        if (value.getShowNonRefundableRatesInfo() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.getShowNonRefundableRatesInfo() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_13);
        }
        final int _tmp_14;
        _tmp_14 = value.getShowSustainableStays() ? 1 : 0;
        stmt.bindLong(22, _tmp_14);
        // Address fields sit in columns 23 to 30 of the Hotels row. A null address writes NULL
        // into all eight, which the read path then maps back to a null Address.
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpAddress.getStreet());
          }
          // City, country and country code are bound with no null check, unlike the other address
          // fields.
          stmt.bindString(24, _tmpAddress.getCity());
          if (_tmpAddress.getCityCode() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAddress.getCityCode());
          }
          if (_tmpAddress.getState() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpAddress.getState());
          }
          if (_tmpAddress.getStateCode() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpAddress.getStateCode());
          }
          if (_tmpAddress.getZip() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpAddress.getZip());
          }
          stmt.bindString(29, _tmpAddress.getCountry());
          stmt.bindString(30, _tmpAddress.getCountryCode());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // External booking info uses the externalHotel_ prefix, so its url and dateFormat columns
        // stay apart from the hotel's own fields; a null object writes NULL into both.
        final ExternalHotelInfo _tmpExternalHotel = value.getExternalHotelInfo();
        if (_tmpExternalHotel != null) {
          stmt.bindString(31, _tmpExternalHotel.getUrl());
          stmt.bindString(32, _tmpExternalHotel.getDateFormat());
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // Coordinates are dereferenced with no null check, so longitude and latitude are always
        // written as REAL values.
        final Coordinate _tmpCoordinates = value.getCoordinates();
        stmt.bindDouble(33, _tmpCoordinates.getLongitude());
        stmt.bindDouble(34, _tmpCoordinates.getLatitude());
        // Status code and name go into hotelStatusCode and hotelStatusName; the code is turned
        // into text by Converters.fromHotelStatusCode.
        final HotelStatus _tmpHotelStatus = value.getHotelStatus();
        if (_tmpHotelStatus != null) {
          final String _tmp_15 = Converters.fromHotelStatusCode(_tmpHotelStatus.getCode());
          stmt.bindString(35, _tmp_15);
          stmt.bindString(36, _tmpHotelStatus.getName());
        } else {
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        // Upcoming fills date, type, freeText and formatted; its date goes through the same
        // LocalDate converter as upcomingDate, and its type through the private enum switch.
        final Upcoming _tmpUpcoming = value.getUpcoming();
        if (_tmpUpcoming != null) {
          final Long _tmp_16 = Converters.fromLocalDate(_tmpUpcoming.getDate());
          if (_tmp_16 == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindLong(37, _tmp_16);
          }
          // The enum name is stored as plain text, for example SPECIFIC_DATE, and must match
          // __UpcomingType_stringToEnum for the row to read back.
          final String _tmp_17 = __UpcomingType_enumToString(_tmpUpcoming.getType());
          stmt.bindString(38, _tmp_17);
          if (_tmpUpcoming.getFreeText() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpUpcoming.getFreeText());
          }
          if (_tmpUpcoming.getFormatted() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpUpcoming.getFormatted());
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // Renovation start and end dates are stored as the strings held on NewlyRenovated, with no
        // date conversion.
        final NewlyRenovated _tmpNewlyRenovated = value.getNewlyRenovated();
        if (_tmpNewlyRenovated != null) {
          if (_tmpNewlyRenovated.getStartDate() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpNewlyRenovated.getStartDate());
          }
          if (_tmpNewlyRenovated.getEndDate() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpNewlyRenovated.getEndDate());
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
        }
      }
    };
    // Removes every row of Hotels; it has no WHERE clause and no parameters to bind.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Hotels";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Hotel hotels, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHotel.insert(hotels);
          // Marking success just before endTransaction commits the insert; if insert throws, the
          // finally block ends the transaction unmarked and the write is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object bulkInsert(final List<Hotel> hotels, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter reuses one bound statement for each element in turn, which is why bind
          // writes every index on every row.
          __insertionAdapterOfHotel.insert(hotels);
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
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it is handed back even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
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
  public Object getAll(final Continuation<? super List<Hotel>> $completion) {
    final String _sql = "SELECT * FROM Hotels";
    // The query has no parameters, hence the argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Hotel>>() {
      @Override
      public List<Hotel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up once by name before the loop. A missing column throws
          // at once instead of giving wrong data, and the order of SELECT * does not matter.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameCrs = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCrs");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfAlternateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateCode");
          final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfTheatre = CursorUtil.getColumnIndexOrThrow(_cursor, "theatre");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCoBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "coBrand");
          final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInTime");
          final int _cursorIndexOfCheckOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOutTime");
          final int _cursorIndexOfNotificationMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationMessages");
          final int _cursorIndexOfOverviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "overviewPath");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUpcomingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingDate");
          final int _cursorIndexOfTierDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tierDiscount");
          final int _cursorIndexOfGlobalSeo = CursorUtil.getColumnIndexOrThrow(_cursor, "globalSeo");
          final int _cursorIndexOfGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery");
          final int _cursorIndexOfShowHealthSafetySGS = CursorUtil.getColumnIndexOrThrow(_cursor, "showHealthSafetySGS");
          final int _cursorIndexOfShowNonRefundableRatesInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "showNonRefundableRatesInfo");
          final int _cursorIndexOfShowSustainableStays = CursorUtil.getColumnIndexOrThrow(_cursor, "showSustainableStays");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalHotel_url");
          final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "externalHotel_dateFormat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          // The _1 suffix tells the status code and name columns apart from the hotel's own code
          // and name columns read above.
          final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelStatusCode");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelStatusName");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFreeText = CursorUtil.getColumnIndexOrThrow(_cursor, "freeText");
          final int _cursorIndexOfFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          // The list is sized from the cursor's row count; an empty table gives an empty list,
          // never null.
          final List<Hotel> _result = new ArrayList<Hotel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Hotel _item;
            final String _tmpName;
            // Columns bound without a null check on write are also read here without an isNull
            // test.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameCrs;
            if (_cursor.isNull(_cursorIndexOfNameCrs)) {
              _tmpNameCrs = null;
            } else {
              _tmpNameCrs = _cursor.getString(_cursorIndexOfNameCrs);
            }
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpAlternateCode;
            if (_cursor.isNull(_cursorIndexOfAlternateCode)) {
              _tmpAlternateCode = null;
            } else {
              _tmpAlternateCode = _cursor.getString(_cursorIndexOfAlternateCode);
            }
            final boolean _tmpIsExternal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsExternal);
            // Any non-zero stored integer counts as true, so 1 or 2 both give true and only 0
            // gives false.
            _tmpIsExternal = _tmp != 0;
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Theatre _tmpTheatre;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTheatre);
            // Theatre and brand text is passed straight to the converter with no null test,
            // matching how they were bound.
            _tmpTheatre = Converters.toTheatre(_tmp_1);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final BrandType _tmpBrand;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfBrand);
            _tmpBrand = Converters.toBrandType(_tmp_2);
            final ExternalImage _tmpCoBrand;
            final String _tmp_3;
            // Nullable text and numeric columns are first read into a boxed or nullable temporary
            // so that NULL reaches the converter as null instead of as 0 or an empty value.
            if (_cursor.isNull(_cursorIndexOfCoBrand)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCoBrand);
            }
            _tmpCoBrand = Converters.toExternalImage(_tmp_3);
            final LocalTime _tmpCheckInTime;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCheckInTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCheckInTime);
            }
            _tmpCheckInTime = Converters.toLocalTime(_tmp_4);
            final LocalTime _tmpCheckOutTime;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCheckOutTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCheckOutTime);
            }
            _tmpCheckOutTime = Converters.toLocalTime(_tmp_5);
            final List<NotificationMessenger> _tmpNotificationMessages;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNotificationMessages)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNotificationMessages);
            }
            // The list converter is only called for a non-null string; a NULL column gives a null
            // list directly.
            if (_tmp_6 == null) {
              _tmpNotificationMessages = null;
            } else {
              _tmpNotificationMessages = Converters.toNotificationMessenger(_tmp_6);
            }
            final String _tmpOverviewPath;
            _tmpOverviewPath = _cursor.getString(_cursorIndexOfOverviewPath);
            final ExternalImage _tmpImage;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImage);
            }
            _tmpImage = Converters.toExternalImage(_tmp_7);
            // Hotel needs a non-null image, so if Converters.toExternalImage returns null the
            // whole getAll call fails with IllegalStateException and no partial list is returned.
            if (_tmpImage == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.fenleren.hotels.common.domain.ExternalImage', but it was NULL.");
            }
            final LocalDate _tmpUpcomingDate;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpcomingDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpcomingDate);
            }
            _tmpUpcomingDate = Converters.toLocalDate(_tmp_8);
            // Restores the three states written by bind: NULL gives null, 0 gives false, and any
            // other value gives true.
            final Boolean _tmpTierDiscount;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTierDiscount)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfTierDiscount);
            }
            if (_tmp_9 == null) {
              _tmpTierDiscount = null;
            } else {
              _tmpTierDiscount = _tmp_9 != 0;
            }
            final boolean _tmpGlobalSeo;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfGlobalSeo);
            _tmpGlobalSeo = _tmp_10 != 0;
            final List<Image> _tmpGallery;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfGallery);
            _tmpGallery = Converters.toGallery(_tmp_11);
            final boolean _tmpShowHealthSafetySGS;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfShowHealthSafetySGS);
            _tmpShowHealthSafetySGS = _tmp_12 != 0;
            final Boolean _tmpShowNonRefundableRatesInfo;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfShowNonRefundableRatesInfo)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfShowNonRefundableRatesInfo);
            }
            if (_tmp_13 == null) {
              _tmpShowNonRefundableRatesInfo = null;
            } else {
              _tmpShowNonRefundableRatesInfo = _tmp_13 != 0;
            }
            final boolean _tmpShowSustainableStays;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfShowSustainableStays);
            _tmpShowSustainableStays = _tmp_14 != 0;
            final Address _tmpAddress;
            // An Address is built when at least one of its eight columns is non-NULL, and is null
            // only when all are NULL. For example, a row with just city set yields an Address
            // whose other nullable fields are null.
            if (!_cursor.isNull(_cursorIndexOfStreet) || !_cursor.isNull(_cursorIndexOfCity) || !_cursor.isNull(_cursorIndexOfCityCode) || !_cursor.isNull(_cursorIndexOfState) || !_cursor.isNull(_cursorIndexOfStateCode) || !_cursor.isNull(_cursorIndexOfZip) || !_cursor.isNull(_cursorIndexOfCountry) || !_cursor.isNull(_cursorIndexOfCountryCode)) {
              final String _tmpStreet;
              if (_cursor.isNull(_cursorIndexOfStreet)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              }
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
              final String _tmpCityCode;
              if (_cursor.isNull(_cursorIndexOfCityCode)) {
                _tmpCityCode = null;
              } else {
                _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
              }
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final String _tmpStateCode;
              if (_cursor.isNull(_cursorIndexOfStateCode)) {
                _tmpStateCode = null;
              } else {
                _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
              }
              final String _tmpZip;
              if (_cursor.isNull(_cursorIndexOfZip)) {
                _tmpZip = null;
              } else {
                _tmpZip = _cursor.getString(_cursorIndexOfZip);
              }
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpCountryCode;
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              _tmpAddress = new Address(_tmpStreet,_tmpCity,_tmpCityCode,_tmpState,_tmpStateCode,_tmpZip,_tmpCountry,_tmpCountryCode);
            } else {
              _tmpAddress = null;
            }
            final ExternalHotelInfo _tmpExternalHotel;
            // External booking info is rebuilt when either url or dateFormat is non-NULL, and is
            // null when both are NULL, mirroring the two NULLs that bind writes.
            if (!_cursor.isNull(_cursorIndexOfUrl) || !_cursor.isNull(_cursorIndexOfDateFormat)) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpDateFormat;
              _tmpDateFormat = _cursor.getString(_cursorIndexOfDateFormat);
              _tmpExternalHotel = new ExternalHotelInfo(_tmpUrl,_tmpDateFormat);
            } else {
              _tmpExternalHotel = null;
            }
            final Coordinate _tmpCoordinates;
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            // Coordinates are always built from the two REAL columns, with no all-NULL check,
            // matching the write side, which always binds them.
            _tmpCoordinates = new Coordinate(_tmpLongitude,_tmpLatitude);
            final HotelStatus _tmpHotelStatus;
            // HotelStatus is created when either status column is non-NULL; the code text goes
            // back through Converters.toHotelStatusCode.
            if (!_cursor.isNull(_cursorIndexOfCode_1) || !_cursor.isNull(_cursorIndexOfName_1)) {
              final HotelStatusCode _tmpCode_1;
              final String _tmp_15;
              _tmp_15 = _cursor.getString(_cursorIndexOfCode_1);
              _tmpCode_1 = Converters.toHotelStatusCode(_tmp_15);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              _tmpHotelStatus = new HotelStatus(_tmpCode_1,_tmpName_1);
            } else {
              _tmpHotelStatus = null;
            }
            final Upcoming _tmpUpcoming;
            // Upcoming is created when any of its four columns is non-NULL. Its type goes through
            // the private switch, and a Java switch on a null String throws NullPointerException,
            // so a row with a date but a NULL type fails the read.
            if (!_cursor.isNull(_cursorIndexOfDate) || !_cursor.isNull(_cursorIndexOfType) || !_cursor.isNull(_cursorIndexOfFreeText) || !_cursor.isNull(_cursorIndexOfFormatted)) {
              final LocalDate _tmpDate;
              final Long _tmp_16;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getLong(_cursorIndexOfDate);
              }
              _tmpDate = Converters.toLocalDate(_tmp_16);
              final UpcomingType _tmpType;
              final String _tmp_17;
              _tmp_17 = _cursor.getString(_cursorIndexOfType);
              _tmpType = __UpcomingType_stringToEnum(_tmp_17);
              final String _tmpFreeText;
              if (_cursor.isNull(_cursorIndexOfFreeText)) {
                _tmpFreeText = null;
              } else {
                _tmpFreeText = _cursor.getString(_cursorIndexOfFreeText);
              }
              final String _tmpFormatted;
              if (_cursor.isNull(_cursorIndexOfFormatted)) {
                _tmpFormatted = null;
              } else {
                _tmpFormatted = _cursor.getString(_cursorIndexOfFormatted);
              }
              _tmpUpcoming = new Upcoming(_tmpDate,_tmpType,_tmpFreeText,_tmpFormatted);
            } else {
              _tmpUpcoming = null;
            }
            final NewlyRenovated _tmpNewlyRenovated;
            // NewlyRenovated is created when either date string is non-NULL, and its other field
            // may then be null.
            if (!_cursor.isNull(_cursorIndexOfStartDate) || !_cursor.isNull(_cursorIndexOfEndDate)) {
              final String _tmpStartDate;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmpStartDate = null;
              } else {
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              }
              final String _tmpEndDate;
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmpEndDate = null;
              } else {
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
              }
              _tmpNewlyRenovated = new NewlyRenovated(_tmpStartDate,_tmpEndDate);
            } else {
              _tmpNewlyRenovated = null;
            }
            // Argument order follows Hotel's constructor, not the column order: for example,
            // address is fifth here but fills columns 23 to 30. Both must change together if
            // Hotel's fields change.
            _item = new Hotel(_tmpName,_tmpNameCrs,_tmpCode,_tmpAlternateCode,_tmpAddress,_tmpIsExternal,_tmpExternalHotel,_tmpEmail,_tmpTheatre,_tmpPhone,_tmpBrand,_tmpCoBrand,_tmpCheckInTime,_tmpCheckOutTime,_tmpNotificationMessages,_tmpCoordinates,_tmpOverviewPath,_tmpImage,_tmpHotelStatus,_tmpUpcomingDate,_tmpUpcoming,_tmpTierDiscount,_tmpGlobalSeo,_tmpGallery,_tmpNewlyRenovated,_tmpShowHealthSafetySGS,_tmpShowNonRefundableRatesInfo,_tmpShowSustainableStays);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, whether the loop completes or
          // a converter or check throws; each call acquires its own query, so nothing is shared
          // between reads.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so this DAO asks the database for no converter instances; the
  // Converters methods it uses are called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each UpcomingType constant to text equal to its own name, so ONLY_YEAR is stored as
  // "ONLY_YEAR". A constant not listed here throws IllegalArgumentException, and a null value
  // throws NullPointerException from the switch.
  private String __UpcomingType_enumToString(UpcomingType _value) {
    switch(_value) {
      case ONLY_MONTH: return "ONLY_MONTH";
      case ONLY_YEAR: return "ONLY_YEAR";
      case SPECIFIC_DATE: return "SPECIFIC_DATE";
      case MONTH_AND_YEAR: return "MONTH_AND_YEAR";
      case HALF_MONTH_AND_YEAR: return "HALF_MONTH_AND_YEAR";
      case FREE_TEXT: return "FREE_TEXT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matches the stored text exactly and with case sensitivity, so "FREE_TEXT" gives FREE_TEXT
  // while "free_text" throws IllegalArgumentException. Every string produced by
  // __UpcomingType_enumToString has a case here, so stored values read back unchanged.
  private UpcomingType __UpcomingType_stringToEnum(String _value) {
    switch (_value) {
      case "ONLY_MONTH":
        return UpcomingType.ONLY_MONTH;
      case "ONLY_YEAR":
        return UpcomingType.ONLY_YEAR;
      case "SPECIFIC_DATE":
        return UpcomingType.SPECIFIC_DATE;
      case "MONTH_AND_YEAR":
        return UpcomingType.MONTH_AND_YEAR;
      case "HALF_MONTH_AND_YEAR":
        return UpcomingType.HALF_MONTH_AND_YEAR;
      case "FREE_TEXT":
        return UpcomingType.FREE_TEXT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
