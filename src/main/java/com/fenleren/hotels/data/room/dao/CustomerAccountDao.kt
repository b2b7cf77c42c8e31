/*
 * Room DAO for customer_account, which the queries read as a single row. Writes go through
 * insertCustomer, which replaces by primary key, or updateCustomer; reads come as LiveData, a Flow
 * that re-emits on changes, or one suspend call.
 */
package com.fenleren.hotels.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.fenleren.hotels.data.room.entity.CustomerAccount

import kotlinx.coroutines.flow.Flow

@Dao
interface CustomerAccountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomer(customerAccount: CustomerAccount)

    @Query("DELETE FROM customer_account")
    suspend fun clear()

    @Deprecated(message = "Use Flow instead LiveData")
    @Query("SELECT * FROM customer_account")
    fun getLiveData(): LiveData<CustomerAccount?>

    @Query("SELECT * FROM customer_account")
    fun getFlow(): Flow<CustomerAccount?>

    /**
     * Returns null when the table is empty; if several rows exist, Room maps only the first.
     */
    @Query("SELECT * FROM customer_account")
    suspend fun get(): CustomerAccount?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCustomer(customerAccount: CustomerAccount)
}
