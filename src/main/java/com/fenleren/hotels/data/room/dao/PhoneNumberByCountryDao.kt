/*
 * Room access to per-country phone numbers: observe all rows, delete them all, or insert a batch.
 */
package com.fenleren.hotels.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.fenleren.hotels.callus.domain.PhoneNumbersByCountry

@Dao
interface PhoneNumberByCountryDao{

    /**
     * There is no ORDER BY, so row order is not fixed.
     */
    @Query("SELECT * FROM PhoneNumbersByCountry")
    fun getAll(): LiveData<List<PhoneNumbersByCountry>>

    @Query("DELETE FROM PhoneNumbersByCountry")
    suspend fun clear()

    /**
     * A row whose primary key already exists is overwritten.
     */
    @Insert(onConflict = REPLACE)
    suspend fun bulkInsert(tierRequirements: List<PhoneNumbersByCountry>)
}
