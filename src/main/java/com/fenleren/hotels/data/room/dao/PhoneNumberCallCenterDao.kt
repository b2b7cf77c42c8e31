package com.fenleren.hotels.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import com.fenleren.hotels.common.domain.PhoneNumberCallCenter

@Dao
interface PhoneNumberCallCenterDao {
    // Method to get all phone numbers
    @Query("SELECT * FROM PHONE_NUMBER_CALL_CENTER ORDER BY HOTELID DESC")
    suspend fun getAll(): List<PhoneNumberCallCenter>

    // Method to insert a phone number
    @Insert(onConflict = REPLACE)
    suspend fun insert(phoneNumberCallCenter: PhoneNumberCallCenter)

    // Method to clear the phone number table
    @Query("DELETE FROM PHONE_NUMBER_CALL_CENTER")
    suspend fun clear()

    /**
     * Unlike the menu replace, nothing is cleared: rows with other keys stay. All inserts commit
     * together or none do; an empty list changes nothing.
     */
    @Transaction
    suspend fun insert(phoneNumberCallCenterList: List<PhoneNumberCallCenter>) {
        // Insert each phone number individually into the database
        for (phoneNumberCallCenter in phoneNumberCallCenterList) {
            // Resolves to the single-row REPLACE insert by parameter type.
            insert(phoneNumberCallCenter)
        }
    }
}
