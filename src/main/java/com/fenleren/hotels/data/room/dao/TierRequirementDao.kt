/*
 * Room access to tier requirements: read all rows, delete them all, or insert a batch, replacing
 * rows with matching keys.
 */
package com.fenleren.hotels.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.fenleren.hotels.home.root.domain.TierRequirement

@Dao
interface TierRequirementDao {
    /**
     * This call blocks rather than suspends, so callers must stay off the main thread.
     */
    @Query("SELECT * FROM TIER_REQUIREMENT")
    fun getAll(): List<TierRequirement>

    @Query("DELETE FROM TIER_REQUIREMENT")
    suspend fun clear()

    @Insert(onConflict = REPLACE)
    suspend fun bulkInsert(tierRequirements: List<TierRequirement>)
}
