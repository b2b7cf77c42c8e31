/*
 * Room access to the labels table keyed by the key column, where inserts replace any row with the
 * same key.
 */
package com.fenleren.hotels.labels.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LabelsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(labels: LabelsEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(labels: List<LabelsEntity>) {
        // Each entity goes through the single-row insert, so when a key repeats in the list, the
        // last row stays.
        labels.forEach { insert(it) }
    }

    @Query("DELETE FROM labels")
    suspend fun clear()

    @Query("SELECT * FROM labels where `key`=:key")
    fun getKey(key: String): LabelsEntity?

    @Query("select * from labels")
    suspend fun getAll(): List<LabelsEntity>?
}
