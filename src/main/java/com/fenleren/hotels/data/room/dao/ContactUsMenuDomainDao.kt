/*
 * Room DAO for contact_us_menu: clear empties the table, insertContactUsMenu adds or replaces one
 * row by primary key, and getContactUsMenuList emits the full list as LiveData after each change.
 */
package com.fenleren.hotels.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.fenleren.hotels.contactus.domain.ContactUsMenu

@Dao
interface ContactUsMenuDomainDao {
    @Query("DELETE FROM contact_us_menu")
    suspend fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContactUsMenu(contactUsMenu: ContactUsMenu)

    @Query("SELECT * FROM contact_us_menu")
    fun getContactUsMenuList(): LiveData<List<ContactUsMenu>>
}
