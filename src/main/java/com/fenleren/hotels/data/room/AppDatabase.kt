/*
 * Declares the Room database that registers eleven entity classes and hands out ten DAOs, plus the
 * schema migrations that carry an installed database from version 17 up to the current version 41.
 * Room generates the concrete class from the abstract DAO getters, and every DAO it returns works
 * against the same database instance. Each Migration runs raw SQL that either adds columns with
 * ALTER TABLE or drops and recreates a whole table, which discards that table's rows.
 * ALL_MIGRATIONS lists the steps in ascending order, so any start version from 17 to 40 has an
 * unbroken path to 41.
 */
package com.fenleren.hotels.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenleren.hotels.callus.domain.PhoneNumbersByCountry
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.PhoneNumberCallCenter
import com.fenleren.hotels.contactus.domain.ContactUsMenu
import com.fenleren.hotels.data.converter.Converters
import com.fenleren.hotels.data.room.entity.AboutSectionMenu
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.home.root.domain.TierRequirement
import com.fenleren.hotels.labels.data.LabelsEntity
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenu
import com.fenleren.hotels.more.root.domain.MoreMenu

import com.fenleren.hotels.data.room.dao.AboutSectionDao
import com.fenleren.hotels.data.room.dao.ContactUsMenuDomainDao
import com.fenleren.hotels.data.room.dao.CustomerAccountDao
import com.fenleren.hotels.data.room.dao.HotelsDao
import com.fenleren.hotels.data.room.dao.LoyaltyCustomerDao
import com.fenleren.hotels.data.room.dao.MoreMenuDao
import com.fenleren.hotels.data.room.dao.PhoneNumberByCountryDao
import com.fenleren.hotels.data.room.dao.PhoneNumberCallCenterDao
import com.fenleren.hotels.data.room.dao.TierRequirementDao
import com.fenleren.hotels.labels.data.LabelsDao
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * After migrating, Room checks each entity's table against its definition and refuses to open the
 * database on any mismatch in columns, types, nullability or primary key, so every CREATE TABLE
 * string below must match what Room expects for an entity table. When version is raised, a
 * Migration starting at the old number, listed in ALL_MIGRATIONS, keeps existing installs on a
 * migration path. exportSchema = false stops Room from writing schema JSON files at build time.
 */
@Database(
    entities = [MoreMenu::class, AboutSectionMenu::class, AboutMenu::class, ContactUsMenu::class, Hotel::class,
        TierRequirement::class, LoyaltyCustomer::class, PhoneNumbersByCountry::class, LabelsEntity::class,
        CustomerAccount::class, PhoneNumberCallCenter::class],
    version = 41,
    exportSchema = false
)
/**
 * The converters are registered for the whole database, so every entity field and DAO parameter
 * here can use the types they handle.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room implements this getter and the nine after it; each returns a DAO bound to this database
     * instance.
     */
    abstract fun moreMenuDao(): MoreMenuDao
    abstract fun aboutSectionDao(): AboutSectionDao
    abstract fun contactUsMenuDomainDao(): ContactUsMenuDomainDao
    abstract fun hotelsDao(): HotelsDao
    abstract fun tierRequirementDao(): TierRequirementDao
    abstract fun loyaltyCustomerDao(): LoyaltyCustomerDao
    abstract fun phoneNumberByCountryDao(): PhoneNumberByCountryDao
    abstract fun labelsDao(): LabelsDao
    abstract fun customerAccountDao(): CustomerAccountDao
    abstract fun phoneNumberCallCenterDao(): PhoneNumberCallCenterDao
}

/**
 * Adds four nullable columns to Hotels; existing rows read null in each of them until they are
 * written again.
 */
val MIGRATION_17_18 = object : Migration(17, 18) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Hotels ADD COLUMN date INTEGER DEFAULT NULL")
        db.execSQL("ALTER TABLE Hotels ADD COLUMN type TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE Hotels ADD COLUMN freeText TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE Hotels ADD COLUMN formatted TEXT DEFAULT NULL")
    }
}

val MIGRATION_18_19 = object : Migration(18, 19) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
        // DEFAULT 0 is required here; every existing hotel row gets 0.
        db.execSQL("ALTER TABLE Hotels ADD COLUMN showHealthSafetySGS INTEGER DEFAULT 0 NOT NULL")
    }
}

val MIGRATION_19_20 = object : Migration(19, 20) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Unlike the column added in 18→19, this one is nullable, so existing rows hold null
        // rather than 0.
        db.execSQL("ALTER TABLE Hotels ADD COLUMN showNonRefundableRatesInfo INTEGER DEFAULT NULL")
    }
}

val MIGRATION_20_21 = object : Migration(20, 21) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Same NOT NULL DEFAULT 0 pattern as 18→19, applied to LoyaltyCustomers; every stored
        // customer row starts at 0.
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN loginAfterUpdateTier INTEGER DEFAULT 0 NOT NULL")
    }
}

val MIGRATION_21_22 = object : Migration(21, 22) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Nullable TEXT column, so rows stored before the upgrade read null.
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN nextTier TEXT DEFAULT NULL")
    }
}

/**
 * Changes two tables in one step: Customers gets a NOT NULL flag defaulting to 0 and the same
 * nullable nextTier column that 21→22 gave LoyaltyCustomers.
 */
val MIGRATION_22_23 = object : Migration(22, 23) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN crowd TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE Customers ADD COLUMN tierNearExpiry INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE Customers ADD COLUMN nextTier TEXT DEFAULT NULL")
    }
}

/**
 * Adds five coBrand_ columns to Hotels, two columns to MyBookings and one to LoyaltyCustomers, all
 * nullable; 36→37 later replaces the five coBrand_ columns with a single coBrand TEXT column when
 * it rebuilds Hotels.
 */
val MIGRATION_23_24 = object : Migration(23, 24) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Hotels ADD COLUMN coBrand_url TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE Hotels ADD COLUMN coBrand_altText TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE Hotels ADD COLUMN coBrand_mimeType TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE Hotels ADD COLUMN coBrand_posterUrl TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE Hotels ADD COLUMN coBrand_title TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE MyBookings ADD COLUMN crowd TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE MyBookings ADD COLUMN pointsEarned INTEGER DEFAULT NULL")
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN invitesLeft INTEGER DEFAULT NULL")
    }
}

val MIGRATION_24_25 = object : Migration(24, 25) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Dropping and recreating instead of altering discards every stored LoyaltyCustomers row;
        // the new table declares the columns added from 20→21 to 23→24 and uses rewardsNumber as
        // primary key.
        db.execSQL("DROP TABLE LoyaltyCustomers")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LoyaltyCustomers` (`firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `title` TEXT, `postalCode` TEXT, `city` TEXT, `phone` TEXT, `tier` TEXT, `point` INTEGER, `rewardsNumber` TEXT NOT NULL, `frequentGuestNumber` TEXT, `memberType` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `state` TEXT, `programType` TEXT, `isTravelAgent` INTEGER NOT NULL, `encryptedRewardsNumber` TEXT, `loginAfterUpdateTier` INTEGER NOT NULL, `nextTier` TEXT, `crowd` TEXT, `invitesLeft` INTEGER, PRIMARY KEY(`rewardsNumber`))")
    }
}

val MIGRATION_25_26 = object : Migration(25, 26) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // status is nullable, so older rows read null.
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN status TEXT DEFAULT NULL")
    }
}

val MIGRATION_26_27 = object : Migration(26, 27) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Both enrollment columns are NOT NULL, which SQLite allows on ADD COLUMN only with the
        // DEFAULT 0 given here; existing rows get 0 in each.
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN enrollmentDate INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN enrollmentSeniorityDays INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN profileType TEXT DEFAULT NULL")
    }
}

val MIGRATION_27_28 = object : Migration(27, 28) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Rebuilds MyBookings from scratch, so all stored rows are lost; bookingId becomes the
        // primary key.
        db.execSQL("DROP TABLE MyBookings")
        db.execSQL("CREATE TABLE IF NOT EXISTS `MyBookings` (`bookingId` TEXT NOT NULL, `hotelCode` TEXT NOT NULL, `checkInDate` INTEGER NOT NULL, `checkOutDate` INTEGER NOT NULL, `rooms` INTEGER NOT NULL, `type` TEXT NOT NULL, `guest_firstName` TEXT NOT NULL, `guest_lastName` TEXT NOT NULL, `guest_rewardsNumber` TEXT, `occupancy_adults` INTEGER NOT NULL, `occupancy_children` INTEGER, `crowd` TEXT, `pointsEarned` INTEGER, `category` TEXT NOT NULL, `hotelInfo` TEXT NOT NULL, `totalAmounts_currencyCode` TEXT NOT NULL, `totalAmounts_points` INTEGER, `totalAmounts_totalWithTax` REAL, `coBrandImage` TEXT, `benefits` TEXT, `mealPlan` TEXT NOT NULL, PRIMARY KEY(`bookingId`))")
    }
}

val MIGRATION_28_29 = object : Migration(28, 29) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // A failure here is swallowed
        runCatching {
            // runCatching wraps the ALTER, so if it throws, for example because Hotels already has
            // a cityCode column, migrate still returns normally and Room moves on to version 29;
            // 36→37 later recreates Hotels with cityCode declared.
            db.execSQL("ALTER TABLE Hotels ADD COLUMN cityCode TEXT DEFAULT NULL")
        }
    }
}

val MIGRATION_29_30 = object : Migration(29, 30) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Rows are discarded; the new Customers table keys rows by an AUTOINCREMENT integer id and
        // lets rewardsNumber be null.
        db.execSQL("DROP TABLE Customers")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Customers` (`firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `programType` TEXT, `points` INTEGER, `nights` INTEGER, `stays` INTEGER, `rewardsNumber` TEXT, `tier` TEXT, `tierExpirationDate` TEXT NOT NULL, `frequentGuestNumber` TEXT, `frequentFlyerCode` TEXT, `memberType` TEXT NOT NULL, `tierNearExpiry` INTEGER NOT NULL, `nextTier` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `pointExpiration_days` INTEGER, `pointExpiration_date` INTEGER)")
    }
}

/**
 * Rebuilds both customer tables and drops their rows: LoyaltyCustomers gains nullable
 * profileInfoCompletionPercentage and Customers gains nullable missingQuestions, beside the
 * columns each already had.
 */
val MIGRATION_30_31 = object : Migration(30, 31) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE LoyaltyCustomers")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LoyaltyCustomers` (`firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `title` TEXT, `postalCode` TEXT, `city` TEXT, `phone` TEXT, `tier` TEXT, `point` INTEGER, `rewardsNumber` TEXT NOT NULL, `frequentGuestNumber` TEXT, `memberType` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `state` TEXT, `programType` TEXT, `isTravelAgent` INTEGER NOT NULL, `encryptedRewardsNumber` TEXT, `loginAfterUpdateTier` INTEGER NOT NULL, `nextTier` TEXT, `crowd` TEXT, `invitesLeft` INTEGER, `status` TEXT, `enrollmentDate` INTEGER NOT NULL, `enrollmentSeniorityDays` INTEGER NOT NULL, `profileType` TEXT, `profileInfoCompletionPercentage` INTEGER, PRIMARY KEY(`rewardsNumber`))")
        db.execSQL("DROP TABLE Customers")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Customers` (`firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `programType` TEXT, `points` INTEGER, `nights` INTEGER, `stays` INTEGER, `rewardsNumber` TEXT, `tier` TEXT, `tierExpirationDate` TEXT NOT NULL, `frequentGuestNumber` TEXT, `frequentFlyerCode` TEXT, `memberType` TEXT NOT NULL, `tierNearExpiry` INTEGER NOT NULL, `nextTier` TEXT, `missingQuestions` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `pointExpiration_days` INTEGER, `pointExpiration_date` INTEGER)")
    }
}

val MIGRATION_31_32 = object : Migration(31, 32) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Added here by ALTER, then 32→33 rebuilds LoyaltyCustomers with dnaProperties declared,
        // so an install passing through both steps keeps the column but loses its old rows.
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN dnaProperties TEXT DEFAULT NULL")
    }
}

val MIGRATION_32_33 = object : Migration(32, 33) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Same drop-and-recreate as 30→31 with dnaProperties now declared; the Customers statement
        // below is identical to the one in 30→31, so for Customers this step only empties the
        // table.
        db.execSQL("DROP TABLE LoyaltyCustomers")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LoyaltyCustomers` (`firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `title` TEXT, `postalCode` TEXT, `city` TEXT, `phone` TEXT, `tier` TEXT, `point` INTEGER, `rewardsNumber` TEXT NOT NULL, `frequentGuestNumber` TEXT, `memberType` TEXT NOT NULL, `languageCode` TEXT NOT NULL, `state` TEXT, `programType` TEXT, `isTravelAgent` INTEGER NOT NULL, `encryptedRewardsNumber` TEXT, `loginAfterUpdateTier` INTEGER NOT NULL, `nextTier` TEXT, `crowd` TEXT, `invitesLeft` INTEGER, `status` TEXT, `enrollmentDate` INTEGER NOT NULL, `enrollmentSeniorityDays` INTEGER NOT NULL, `profileType` TEXT, `profileInfoCompletionPercentage` INTEGER, `dnaProperties` TEXT, PRIMARY KEY(`rewardsNumber`))")
        db.execSQL("DROP TABLE Customers")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Customers` (`firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `programType` TEXT, `points` INTEGER, `nights` INTEGER, `stays` INTEGER, `rewardsNumber` TEXT, `tier` TEXT, `tierExpirationDate` TEXT NOT NULL, `frequentGuestNumber` TEXT, `frequentFlyerCode` TEXT, `memberType` TEXT NOT NULL, `tierNearExpiry` INTEGER NOT NULL, `nextTier` TEXT, `missingQuestions` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `pointExpiration_days` INTEGER, `pointExpiration_date` INTEGER)")
    }
}

val MIGRATION_33_34 = object : Migration(33, 34) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // isExternal follows the NOT NULL DEFAULT 0 rule; the other four columns, two in Hotels
        // and two in MyBookings, are nullable.
        db.execSQL("ALTER TABLE Hotels ADD COLUMN isExternal INTEGER DEFAULT 0 NOT NULL")
        db.execSQL("ALTER TABLE Hotels ADD COLUMN externalHotel_url TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE Hotels ADD COLUMN externalHotel_dateFormat TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE MyBookings ADD COLUMN invoice TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE MyBookings ADD COLUMN guest_email TEXT DEFAULT NULL")
    }
}

val MIGRATION_34_35 = object : Migration(34, 35) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing hotel rows get 0 for showSustainableStays.
        db.execSQL("ALTER TABLE Hotels ADD COLUMN showSustainableStays INTEGER DEFAULT 0 NOT NULL")
    }
}

val MIGRATION_35_36 = object : Migration(35, 36) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // MyBookings is rebuilt and its rows dropped; it now declares invoice and guest_email,
        // which 33→34 had added by ALTER.
        db.execSQL("DROP TABLE MyBookings")
        db.execSQL("CREATE TABLE IF NOT EXISTS `MyBookings` (`bookingId` TEXT NOT NULL, `hotelCode` TEXT NOT NULL, `checkInDate` INTEGER NOT NULL, `checkOutDate` INTEGER NOT NULL, `rooms` INTEGER NOT NULL, `crowd` TEXT, `pointsEarned` INTEGER, `category` TEXT NOT NULL, `hotelInfo` TEXT NOT NULL, `type` TEXT NOT NULL, `coBrandImage` TEXT, `benefits` TEXT, `mealPlan` TEXT NOT NULL, `invoice` TEXT, `guest_firstName` TEXT NOT NULL, `guest_lastName` TEXT NOT NULL, `guest_rewardsNumber` TEXT, `guest_email` TEXT, `occupancy_adults` INTEGER NOT NULL, `occupancy_children` INTEGER, `totalAmounts_currencyCode` TEXT NOT NULL, `totalAmounts_points` INTEGER, `totalAmounts_totalWithTax` REAL, PRIMARY KEY(`bookingId`))")
    }
}

val MIGRATION_36_37 = object : Migration(36, 37) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Hotels is rebuilt and loses its rows: cityCode and the other columns added since 17→18
        // are declared directly, the five coBrand_ columns become one coBrand TEXT column, and
        // code is the primary key.
        db.execSQL("DROP TABLE Hotels")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Hotels` (`name` TEXT NOT NULL, `nameCrs` TEXT, `code` TEXT NOT NULL, `alternateCode` TEXT, `isExternal` INTEGER NOT NULL, `email` TEXT, `theatre` TEXT NOT NULL, `phone` TEXT, `brand` TEXT NOT NULL, `checkInTime` INTEGER, `checkOutTime` INTEGER, `notificationMessages` TEXT, `overviewPath` TEXT NOT NULL, `upcomingDate` INTEGER, `tierDiscount` INTEGER, `globalSeo` INTEGER NOT NULL, `gallery` TEXT NOT NULL, `showHealthSafetySGS` INTEGER NOT NULL, `showNonRefundableRatesInfo` INTEGER, `showSustainableStays` INTEGER NOT NULL, `street` TEXT, `city` TEXT, `cityCode` TEXT, `state` TEXT, `stateCode` TEXT, `zip` TEXT, `country` TEXT, `countryCode` TEXT, `externalHotel_url` TEXT, `externalHotel_dateFormat` TEXT, `coBrand` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `image` TEXT NOT NULL, `hotelStatusCode` TEXT, `hotelStatusName` TEXT, `date` INTEGER, `type` TEXT, `freeText` TEXT, `formatted` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`code`))")
    }
}

val MIGRATION_37_38 = object : Migration(37, 38) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Compared with 35→36 the only new column is nullable occupancy_childrenV2; the rebuild
        // still discards stored bookings.
        db.execSQL("DROP TABLE MyBookings")
        db.execSQL("CREATE TABLE IF NOT EXISTS `MyBookings` (`bookingId` TEXT NOT NULL, `hotelCode` TEXT NOT NULL, `checkInDate` INTEGER NOT NULL, `checkOutDate` INTEGER NOT NULL, `rooms` INTEGER NOT NULL, `crowd` TEXT, `pointsEarned` INTEGER, `category` TEXT NOT NULL, `hotelInfo` TEXT NOT NULL, `type` TEXT NOT NULL, `coBrandImage` TEXT, `benefits` TEXT, `mealPlan` TEXT NOT NULL, `invoice` TEXT, `guest_firstName` TEXT NOT NULL, `guest_lastName` TEXT NOT NULL, `guest_rewardsNumber` TEXT, `guest_email` TEXT, `occupancy_adults` INTEGER NOT NULL, `occupancy_children` INTEGER, `occupancy_childrenV2` TEXT, `totalAmounts_currencyCode` TEXT NOT NULL, `totalAmounts_points` INTEGER, `totalAmounts_totalWithTax` REAL, PRIMARY KEY(`bookingId`))")
    }
}

val MIGRATION_38_39 = object : Migration(38, 39) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // No later migration recreates MyBookings, so any install that reaches version 39 through
        // this chain has no such table.
        db.execSQL("DROP TABLE MyBookings")
    }
}

val MIGRATION_39_40 = object : Migration(39, 40) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // ADD COLUMN without DEFAULT gives nullable columns that existing rows read as null; 40→41
        // then rebuilds both tables, so on a path through both steps these rows are discarded
        // anyway.
        db.execSQL("ALTER TABLE LoyaltyCustomers ADD COLUMN `tierInfo` TEXT")
        db.execSQL("ALTER TABLE Customers ADD COLUMN `tierInfo` TEXT")
        db.execSQL("ALTER TABLE Customers ADD COLUMN `tierStartDate` TEXT")
    }
}

val MIGRATION_40_41 = object : Migration(40, 41) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // LoyaltyCustomers is rebuilt with tierInfo declared between nextTier and crowd; rows
        // stored before the upgrade are dropped.
        db.execSQL("DROP TABLE LoyaltyCustomers")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `LoyaltyCustomers` (`firstName` TEXT NOT NULL, " +
                "`lastName` TEXT NOT NULL, " +
                "`email` TEXT NOT NULL, " +
                "`countryCode` TEXT NOT NULL, " +
                "`title` TEXT, " +
                "`postalCode` TEXT, " +
                "`city` TEXT, " +
                "`phone` TEXT, " +
                "`tier` TEXT, " +
                "`point` INTEGER, " +
                "`rewardsNumber` TEXT NOT NULL, " +
                "`frequentGuestNumber` TEXT, " +
                "`memberType` TEXT NOT NULL, " +
                "`languageCode` TEXT NOT NULL, " +
                "`state` TEXT, " +
                "`programType` TEXT, " +
                "`isTravelAgent` INTEGER NOT NULL, " +
                "`encryptedRewardsNumber` TEXT, " +
                "`loginAfterUpdateTier` INTEGER NOT NULL, " +
                "`nextTier` TEXT, " +
                "`tierInfo` TEXT, " +
                "`crowd` TEXT, " +
                "`invitesLeft` INTEGER, " +
                "`status` TEXT, " +
                "`enrollmentDate` INTEGER NOT NULL, " +
                "`enrollmentSeniorityDays` INTEGER NOT NULL, " +
                "`profileType` TEXT, " +
                "`profileInfoCompletionPercentage` INTEGER, " +
                "`dnaProperties` TEXT, " +
                "PRIMARY KEY(`rewardsNumber`))"
        )
        db.execSQL("DROP TABLE Customers")
        // Customers is rebuilt with tierInfo and tierStartDate; unlike 39→40, tierStartDate is NOT
        // NULL with a default here, which the entity definition must match for Room's check after
        // migrating.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Customers` (`firstName` TEXT NOT NULL, " +
            "`lastName` TEXT NOT NULL, " +
            "`programType` TEXT, " +
            "`points` INTEGER, " +
            "`nights` INTEGER, " +
            "`stays` INTEGER, " +
            "`rewardsNumber` TEXT, " +
            "`tier` TEXT, " +
            "`tierExpirationDate` TEXT NOT NULL, " +
            "`frequentGuestNumber` TEXT, " +
            "`frequentFlyerCode` TEXT, " +
            "`memberType` TEXT NOT NULL, " +
            "`tierNearExpiry` INTEGER NOT NULL, " +
            "`nextTier` TEXT, " +
            "`tierInfo` TEXT, " +
            "`tierStartDate` TEXT NOT NULL DEFAULT '', " +
            "`missingQuestions` TEXT, " +
            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "`pointExpiration_days` INTEGER, " +
            "`pointExpiration_date` INTEGER)")
    }
}

/**
 * Every step from 17→18 to 40→41 appears once with no gaps. Example: an install at version 35 runs
 * 35→36, 36→37, 37→38, 38→39, 39→40 and 40→41, so it ends with an empty rebuilt Hotels table, no
 * MyBookings table and empty LoyaltyCustomers and Customers tables. A new schema version needs its
 * Migration appended here.
 */
val ALL_MIGRATIONS = arrayOf(
    MIGRATION_17_18,
    MIGRATION_18_19,
    MIGRATION_19_20,
    MIGRATION_20_21,
    MIGRATION_21_22,
    MIGRATION_22_23,
    MIGRATION_23_24,
    MIGRATION_24_25,
    MIGRATION_25_26,
    MIGRATION_26_27,
    MIGRATION_27_28,
    MIGRATION_28_29,
    MIGRATION_29_30,
    MIGRATION_30_31,
    MIGRATION_31_32,
    MIGRATION_32_33,
    MIGRATION_33_34,
    MIGRATION_34_35,
    MIGRATION_35_36,
    MIGRATION_36_37,
    MIGRATION_37_38,
    MIGRATION_38_39,
    MIGRATION_39_40,
    MIGRATION_40_41
)
