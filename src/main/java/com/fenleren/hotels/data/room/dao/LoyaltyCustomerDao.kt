/*
 * Room DAO for loyalty_customer, which the queries read as a single row. Inserts replace by
 * primary key; reads come as deprecated LiveData, a Flow that re-emits on changes, or a one-time
 * suspend call.
 */
package com.fenleren.hotels.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.fenleren.hotels.common.domain.LoyaltyCustomer

import kotlinx.coroutines.flow.Flow

@Dao
interface LoyaltyCustomerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(loyaltyCustomer: LoyaltyCustomer)

    @Deprecated(message = "Use Flow instead LiveData")
    @Query("SELECT * FROM loyalty_customer")
    fun getLiveData(): LiveData<LoyaltyCustomer>

    @Query("SELECT * FROM loyalty_customer")
    fun get(): Flow<LoyaltyCustomer>

    @Query("SELECT * FROM loyalty_customer")
    suspend fun getOnce(): LoyaltyCustomer

    @Query("DELETE FROM loyalty_customer")
    suspend fun clear()

    suspend fun clearAndInsert(loyaltyCustomer: LoyaltyCustomer) {
        clear()
        insert(loyaltyCustomer)
    }
}
