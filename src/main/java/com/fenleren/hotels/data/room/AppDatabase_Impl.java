/*
 * Builds the SQLite open helper for the app database and gives Room its schema, its table list and
 * its DAOs. When the file is opened, RoomOpenHelper sends a new file to createAllTables. It sends
 * an older version through the migration hooks and onValidateSchema. Every open ends in onOpen,
 * which stores the connection and starts the invalidation tracker. The tracker watches the same
 * eleven table names, so DAO LiveData queries re-run when any of those tables changes.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.fenleren.hotels.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenleren.hotels.data.room.dao.AboutSectionDao;
import com.fenleren.hotels.data.room.dao.AboutSectionDao_Impl;
import com.fenleren.hotels.data.room.dao.ContactUsMenuDomainDao;
import com.fenleren.hotels.data.room.dao.ContactUsMenuDomainDao_Impl;
import com.fenleren.hotels.data.room.dao.CustomerAccountDao;
import com.fenleren.hotels.data.room.dao.CustomerAccountDao_Impl;
import com.fenleren.hotels.data.room.dao.HotelsDao;
import com.fenleren.hotels.data.room.dao.HotelsDao_Impl;
import com.fenleren.hotels.data.room.dao.LoyaltyCustomerDao;
import com.fenleren.hotels.data.room.dao.LoyaltyCustomerDao_Impl;
import com.fenleren.hotels.data.room.dao.MoreMenuDao;
import com.fenleren.hotels.data.room.dao.MoreMenuDao_Impl;
import com.fenleren.hotels.data.room.dao.PhoneNumberByCountryDao;
import com.fenleren.hotels.data.room.dao.PhoneNumberByCountryDao_Impl;
import com.fenleren.hotels.data.room.dao.PhoneNumberCallCenterDao;
import com.fenleren.hotels.data.room.dao.PhoneNumberCallCenterDao_Impl;
import com.fenleren.hotels.data.room.dao.TierRequirementDao;
import com.fenleren.hotels.data.room.dao.TierRequirementDao_Impl;
import com.fenleren.hotels.labels.data.LabelsDao;
import com.fenleren.hotels.labels.data.LabelsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of [AppDatabase], version 41: creates the eleven tables on a fresh install,
 * checks after a migration that each table has the columns its DAO reads and writes, and hands out
 * one DAO instance per accessor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Schema version handed to RoomOpenHelper.Delegate. A file stored at a lower version must pass
  // through migration and then schema validation before it can be used.
  private static final int VERSION = 41;

  // Identity hash written into room_master_table on create. It is passed to RoomOpenHelper as both
  // the current hash and the legacy hash, so a stored hash that matches neither fails the open.
  private static final String IDENTITY_HASH = "65cedd042e16a18d68b3799dd50b3cf7";

  // Maps each table name to the column names it must have, and only onValidateSchema reads it.
  // LinkedHashMap keeps insertion order, so validation visits the tables, and reports the first
  // missing column, in the order of the put calls below. Only the presence of a column is checked,
  // not its type, nullability or key, and columns not listed here are ignored.
  private static final Map<String, String[]> EXPECTED_COLUMNS = new LinkedHashMap<String, String[]>();

  static {
    EXPECTED_COLUMNS.put("MoreMenu", new String[]{"title", "type", "icon", "link"});
    EXPECTED_COLUMNS.put("about_section", new String[]{"title"});
    EXPECTED_COLUMNS.put("about_menu", new String[]{"title", "titleSection", "link", "email", "type"});
    EXPECTED_COLUMNS.put("contact_us_menu", new String[]{"title", "type", "pageURL", "icon", "link"});
    // These names must stay in step with the Hotels CREATE TABLE statement in createAllTables. A
    // column added there but not here is created but never checked during validation.
    EXPECTED_COLUMNS.put("Hotels", new String[]{"name", "nameCrs", "code", "alternateCode", "isExternal", "email", "theatre", "phone", "brand", "checkInTime", "checkOutTime", "notificationMessages", "overviewPath", "upcomingDate", "tierDiscount", "globalSeo", "gallery", "showHealthSafetySGS", "showNonRefundableRatesInfo", "showSustainableStays", "street", "city", "cityCode", "state", "stateCode", "zip", "country", "countryCode", "externalHotel_url", "externalHotel_dateFormat", "coBrand", "longitude", "latitude", "image", "hotelStatusCode", "hotelStatusName", "date", "type", "freeText", "formatted", "startDate", "endDate"});
    EXPECTED_COLUMNS.put("TierRequirements", new String[]{"code", "name", "minStays", "minNights"});
    EXPECTED_COLUMNS.put("LoyaltyCustomers", new String[]{"firstName", "lastName", "email", "countryCode", "title", "postalCode", "city", "phone", "tier", "point", "rewardsNumber", "frequentGuestNumber", "memberType", "languageCode", "state", "programType", "isTravelAgent", "encryptedRewardsNumber", "loginAfterUpdateTier", "nextTier", "tierInfo", "crowd", "invitesLeft", "status", "enrollmentDate", "enrollmentSeniorityDays", "profileType", "profileInfoCompletionPercentage", "dnaProperties"});
    EXPECTED_COLUMNS.put("PhoneNumbersByCountry", new String[]{"code", "name", "flagCode", "phoneNumbers"});
    EXPECTED_COLUMNS.put("labels", new String[]{"language", "lastUpdate", "key", "value"});
    EXPECTED_COLUMNS.put("Customers", new String[]{"firstName", "lastName", "programType", "points", "nights", "stays", "rewardsNumber", "tier", "tierExpirationDate", "frequentGuestNumber", "frequentFlyerCode", "memberType", "tierNearExpiry", "nextTier", "tierInfo", "tierStartDate", "missingQuestions", "id", "pointExpiration_days", "pointExpiration_date"});
    EXPECTED_COLUMNS.put("PhoneNumberCallCenter", new String[]{"id", "number", "countryCode", "languageCode", "selected", "countryName"});
  }

  // Each DAO field starts null and is filled once by its accessor. Because the field is volatile,
  // a thread that reads it without the lock sees a fully built instance even if another thread
  // published it.
  private volatile MoreMenuDao _moreMenuDao;

  private volatile AboutSectionDao _aboutSectionDao;

  private volatile ContactUsMenuDomainDao _contactUsMenuDomainDao;

  private volatile HotelsDao _hotelsDao;

  private volatile TierRequirementDao _tierRequirementDao;

  private volatile LoyaltyCustomerDao _loyaltyCustomerDao;

  private volatile PhoneNumberByCountryDao _phoneNumberByCountryDao;

  private volatile LabelsDao _labelsDao;

  private volatile CustomerAccountDao _customerAccountDao;

  private volatile PhoneNumberCallCenterDao _phoneNumberCallCenterDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper wraps the delegate below as the SQLite callback. A new file gets
    // createAllTables, then onCreate. An older file gets onPreMigrate, the migrations,
    // onValidateSchema and onPostMigrate, or dropAllTables and createAllTables when it falls back
    // to a destructive rebuild. Every open, whichever path it took, ends in onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      // IF NOT EXISTS turns each statement into a no-op for a table that is already present. That
      // lets the same method rebuild the full set after dropAllTables.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `MoreMenu` (`title` TEXT NOT NULL, `type` TEXT NOT NULL, `icon` TEXT NOT NULL, `link` TEXT, PRIMARY KEY(`title`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `about_section` (`title` TEXT NOT NULL, PRIMARY KEY(`title`))");
        // about_menu is keyed by title alone. titleSection is nullable text, and
        // AboutSectionDao_Impl matches it against section titles when it groups menus.
        db.execSQL("CREATE TABLE IF NOT EXISTS `about_menu` (`title` TEXT NOT NULL, `titleSection` TEXT, `link` TEXT, `email` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`title`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact_us_menu` (`title` TEXT NOT NULL, `type` TEXT NOT NULL, `pageURL` TEXT, `icon` TEXT NOT NULL, `link` TEXT, PRIMARY KEY(`title`))");
        // Hotels is keyed by code, so writing a hotel whose code is already stored conflicts with
        // the existing row. longitude and latitude are REAL NOT NULL, so every row carries both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Hotels` (`name` TEXT NOT NULL, `nameCrs` TEXT, `code` TEXT NOT NULL, `alternateCode` TEXT, `isExternal` INTEGER NOT NULL, `email` TEXT, `theatre` TEXT NOT NULL, `phone` TEXT, `brand` TEXT NOT NULL, `checkInTime` INTEGER, `checkOutTime` INTEGER, `notificationMessages` TEXT, `overviewPath` TEXT NOT NULL, `upcomingDate` INTEGER, `tierDiscount` INTEGER, `globalSeo` INTEGER NOT NULL, `gallery` TEXT NOT NULL, `showHealthSafetySGS` INTEGER NOT NULL, `showNonRefundableRatesInfo` INTEGER, `showSustainableStays` INTEGER NOT NULL, `street` TEXT, `city` TEXT, `cityCode` TEXT, `state` TEXT, `stateCode` TEXT, `zip` TEXT, `country` TEXT, `countryCode` TEXT, `externalHotel_url` TEXT, `externalHotel_dateFormat` TEXT, `coBrand` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `image` TEXT NOT NULL, `hotelStatusCode` TEXT, `hotelStatusName` TEXT, `date` INTEGER, `type` TEXT, `freeText` TEXT, `formatted` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`code`))");
        // code is the primary key but is declared without NOT NULL, and SQLite allows a null in a
        // non-integer primary key, so a row may be stored with a null code.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TierRequirements` (`code` TEXT, `name` TEXT NOT NULL, `minStays` INTEGER NOT NULL, `minNights` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // LoyaltyCustomers is keyed by rewardsNumber, which must be non-null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LoyaltyCustomers` (`firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `title` TEXT, `postalCode` TEXT, `city` TEXT, `phone` TEXT, `tier` TEXT, `point` INTEGER, `rewardsNumber` TEXT NOT NULL, `frequentGuestNumber` TEXT, `memberType` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `state` TEXT, `programType` TEXT, `isTravelAgent` INTEGER NOT NULL, `encryptedRewardsNumber` TEXT, `loginAfterUpdateTier` INTEGER NOT NULL, `nextTier` TEXT, `tierInfo` TEXT, `crowd` TEXT, `invitesLeft` INTEGER, `status` TEXT, `enrollmentDate` INTEGER NOT NULL, `enrollmentSeniorityDays` INTEGER NOT NULL, `profileType` TEXT, `profileInfoCompletionPercentage` INTEGER, `dnaProperties` TEXT, PRIMARY KEY(`rewardsNumber`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneNumbersByCountry` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `flagCode` TEXT, `phoneNumbers` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // labels is keyed by key alone, so language is not part of the key. A row for key "x" in
        // one language and a row for "x" in a second language cannot both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `labels` (`language` TEXT NOT NULL, `lastUpdate` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new id when none is given
        // and never reuses an old one. tierStartDate has a default, so an insert that leaves it
        // out still satisfies NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Customers` (`firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `programType` TEXT, `points` INTEGER, `nights` INTEGER, `stays` INTEGER, `rewardsNumber` TEXT, `tier` TEXT, `tierExpirationDate` TEXT NOT NULL, `frequentGuestNumber` TEXT, `frequentFlyerCode` TEXT, `memberType` TEXT NOT NULL, `tierNearExpiry` INTEGER NOT NULL, `nextTier` TEXT, `tierInfo` TEXT, `tierStartDate` TEXT NOT NULL DEFAULT '', `missingQuestions` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `pointExpiration_days` INTEGER, `pointExpiration_date` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneNumberCallCenter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `number` TEXT NOT NULL, `countryCode` TEXT, `languageCode` TEXT, `selected` INTEGER NOT NULL, `countryName` TEXT)");
        // room_master_table keeps IDENTITY_HASH for the identity check on later opens. INSERT OR
        // REPLACE under the fixed id keeps it to a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
      }

      // Runs when the file is rebuilt instead of migrated. It drops the same eleven tables that
      // createAllTables makes, then tells each registered callback about the destructive
      // migration. IF EXISTS stops a drop from failing when the schema is only partly present.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MoreMenu`");
        db.execSQL("DROP TABLE IF EXISTS `about_section`");
        db.execSQL("DROP TABLE IF EXISTS `about_menu`");
        db.execSQL("DROP TABLE IF EXISTS `contact_us_menu`");
        db.execSQL("DROP TABLE IF EXISTS `Hotels`");
        db.execSQL("DROP TABLE IF EXISTS `TierRequirements`");
        db.execSQL("DROP TABLE IF EXISTS `LoyaltyCustomers`");
        db.execSQL("DROP TABLE IF EXISTS `PhoneNumbersByCountry`");
        db.execSQL("DROP TABLE IF EXISTS `labels`");
        db.execSQL("DROP TABLE IF EXISTS `Customers`");
        db.execSQL("DROP TABLE IF EXISTS `PhoneNumberCallCenter`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file only, so registered callbacks can act on the
      // freshly built database.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration. It stores the connection, sets up
      // change tracking on it, and then notifies the callbacks.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes Room's FTS sync triggers before migrations run. onPostMigrate has nothing to
      // restore because none of these tables is an FTS table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // A table that lacks a column its DAO uses fails the open, naming the table and the column.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Example: suppose a migration left Hotels without an image column. The loop passes the
        // earlier tables, reaches Hotels, finds image absent and fails with a message that starts
        // "Hotels(image) is missing" followed by the columns it did find. Tables after Hotels are
        // not checked.
        for (Map.Entry<String, String[]> _table : EXPECTED_COLUMNS.entrySet()) {
          // TableInfo.read loads the live column list, so the check sees the schema exactly as the
          // migrations left it.
          final TableInfo _existing = TableInfo.read(db, _table.getKey());
          for (String _column : _table.getValue()) {
            if (!_existing.columns.containsKey(_column)) {
              return new RoomOpenHelper.ValidationResult(false, _table.getKey() + "(" + _column + ") is missing.\n Found:\n" + _existing);
            }
          }
        }
        // Reached only when every listed column of every table is present.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Builds the helper configuration from the context and database name in config and wires in
    // the callback above. The factory in config decides which SQLite helper implementation opens
    // the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the plain table
    // names below are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly, because DAO observers such as
    // getAllAboutSections subscribe using these same strings.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MoreMenu", "about_section", "about_menu", "contact_us_menu", "Hotels", "TierRequirements", "LoyaltyCustomers", "PhoneNumbersByCountry", "labels", "Customers", "PhoneNumberCallCenter");
  }

  // Empties every table but keeps the schema. All eleven deletes share one transaction, so if one
  // of them throws, the rollback leaves every table as it was.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must be on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MoreMenu`");
      _db.execSQL("DELETE FROM `about_section`");
      _db.execSQL("DELETE FROM `about_menu`");
      _db.execSQL("DELETE FROM `contact_us_menu`");
      _db.execSQL("DELETE FROM `Hotels`");
      _db.execSQL("DELETE FROM `TierRequirements`");
      _db.execSQL("DELETE FROM `LoyaltyCustomers`");
      _db.execSQL("DELETE FROM `PhoneNumbersByCountry`");
      _db.execSQL("DELETE FROM `labels`");
      _db.execSQL("DELETE FROM `Customers`");
      _db.execSQL("DELETE FROM `PhoneNumberCallCenter`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM sit in finally, so they run even after a failed delete.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If this call runs within an outer transaction,
      // endTransaction leaves that transaction open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, so Room can
  // check the type converters it was given against each DAO.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MoreMenuDao.class, MoreMenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AboutSectionDao.class, AboutSectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactUsMenuDomainDao.class, ContactUsMenuDomainDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HotelsDao.class, HotelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TierRequirementDao.class, TierRequirementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoyaltyCustomerDao.class, LoyaltyCustomerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhoneNumberByCountryDao.class, PhoneNumberByCountryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LabelsDao.class, LabelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerAccountDao.class, CustomerAccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhoneNumberCallCenterDao.class, PhoneNumberCallCenterDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Adds no automatic migrations and needs no specs, so an upgrade relies only on the migrations
  // supplied in the DatabaseConfiguration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public MoreMenuDao moreMenuDao() {
    // Double-checked locking: this fast path returns the cached DAO without taking the lock. Every
    // accessor below follows the same pattern, each with its own field.
    if (_moreMenuDao != null) {
      return _moreMenuDao;
    }
    synchronized (this) {
      // This second null check, made under the lock, stops two threads that both saw null from
      // each building an instance.
      if (_moreMenuDao == null) {
        _moreMenuDao = new MoreMenuDao_Impl(this);
      }
      return _moreMenuDao;
    }
  }

  @Override
  public AboutSectionDao aboutSectionDao() {
    if (_aboutSectionDao != null) {
      return _aboutSectionDao;
    }
    synchronized (this) {
      if (_aboutSectionDao == null) {
        _aboutSectionDao = new AboutSectionDao_Impl(this);
      }
      return _aboutSectionDao;
    }
  }

  @Override
  public ContactUsMenuDomainDao contactUsMenuDomainDao() {
    if (_contactUsMenuDomainDao != null) {
      return _contactUsMenuDomainDao;
    }
    synchronized (this) {
      if (_contactUsMenuDomainDao == null) {
        _contactUsMenuDomainDao = new ContactUsMenuDomainDao_Impl(this);
      }
      return _contactUsMenuDomainDao;
    }
  }

  @Override
  public HotelsDao hotelsDao() {
    if (_hotelsDao != null) {
      return _hotelsDao;
    }
    synchronized (this) {
      if (_hotelsDao == null) {
        _hotelsDao = new HotelsDao_Impl(this);
      }
      return _hotelsDao;
    }
  }

  @Override
  public TierRequirementDao tierRequirementDao() {
    if (_tierRequirementDao != null) {
      return _tierRequirementDao;
    }
    synchronized (this) {
      if (_tierRequirementDao == null) {
        _tierRequirementDao = new TierRequirementDao_Impl(this);
      }
      return _tierRequirementDao;
    }
  }

  @Override
  public LoyaltyCustomerDao loyaltyCustomerDao() {
    if (_loyaltyCustomerDao != null) {
      return _loyaltyCustomerDao;
    }
    synchronized (this) {
      if (_loyaltyCustomerDao == null) {
        _loyaltyCustomerDao = new LoyaltyCustomerDao_Impl(this);
      }
      return _loyaltyCustomerDao;
    }
  }

  @Override
  public PhoneNumberByCountryDao phoneNumberByCountryDao() {
    if (_phoneNumberByCountryDao != null) {
      return _phoneNumberByCountryDao;
    }
    synchronized (this) {
      if (_phoneNumberByCountryDao == null) {
        _phoneNumberByCountryDao = new PhoneNumberByCountryDao_Impl(this);
      }
      return _phoneNumberByCountryDao;
    }
  }

  @Override
  public LabelsDao labelsDao() {
    if (_labelsDao != null) {
      return _labelsDao;
    }
    synchronized (this) {
      if (_labelsDao == null) {
        _labelsDao = new LabelsDao_Impl(this);
      }
      return _labelsDao;
    }
  }

  @Override
  public CustomerAccountDao customerAccountDao() {
    if (_customerAccountDao != null) {
      return _customerAccountDao;
    }
    synchronized (this) {
      if (_customerAccountDao == null) {
        _customerAccountDao = new CustomerAccountDao_Impl(this);
      }
      return _customerAccountDao;
    }
  }

  @Override
  public PhoneNumberCallCenterDao phoneNumberCallCenterDao() {
    if (_phoneNumberCallCenterDao != null) {
      return _phoneNumberCallCenterDao;
    }
    synchronized (this) {
      if (_phoneNumberCallCenterDao == null) {
        _phoneNumberCallCenterDao = new PhoneNumberCallCenterDao_Impl(this);
      }
      return _phoneNumberCallCenterDao;
    }
  }
}
