package com.fenleren.hotels.data.room

import androidx.room.RoomDatabase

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

/**
 * Room generates this class's implementation and one DAO instance per accessor, all over the same
 * database.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun moreMenuDao(): MoreMenuDao
    abstract fun aboutSectionDao(): AboutSectionDao
    abstract fun contactUsMenuDomainDao(): ContactUsMenuDomainDao
    abstract fun hotelsDao(): HotelsDao
    abstract fun tierRequirementDao(): TierRequirementDao
    abstract fun loyaltyCustomerDao(): LoyaltyCustomerDao
    abstract fun phoneNumberByCountryDao(): PhoneNumberByCountryDao
    /**
     * LabelsDao comes from another package but reads and writes this same database.
     */
    abstract fun labelsDao(): LabelsDao
    abstract fun customerAccountDao(): CustomerAccountDao
    abstract fun phoneNumberCallCenterDao(): PhoneNumberCallCenterDao
}
