/*
 * Room DAO for the hotels table: single or list inserts replace rows with the same primary key,
 * clear deletes all rows, and getAll reads every row once.
 */
package com.fenleren.hotels.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.fenleren.hotels.common.domain.Hotel

@Dao
interface HotelsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(hotels: Hotel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun bulkInsert(hotels: List<Hotel>)

    @Query("DELETE FROM hotels")
    suspend fun clear()

    @Query("SELECT * FROM hotels")
    suspend fun getAll(): List<Hotel>
}
