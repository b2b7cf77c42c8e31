/*
 * Room access to the more-menu table: observe entries by priority, insert or replace one, or swap
 * the whole table in one transaction.
 */
package com.fenleren.hotels.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import com.fenleren.hotels.more.root.domain.MoreMenu

@Dao
interface MoreMenuDao {
    /**
     * Room re-emits this LiveData after each change to the table, lowest priority value first.
     */
    @Query("SELECT * FROM MORE_MENU ORDER BY priority ASC")
    fun getAll(): LiveData<List<MoreMenu>>

    @Insert(onConflict = REPLACE)
    suspend fun insertMoreMenu(moreMenu: MoreMenu)

    @Query("DELETE FROM MORE_MENU")
    suspend fun clear()

    // Replaces the whole menu: clears the table, then inserts every entry
    @Transaction
    suspend fun insertMoreMenuList(moreMenuList: List<MoreMenu>) {
        // If any insert fails, the clear is rolled back too; an empty list leaves the table empty.
        clear()
        for (moreMenu in moreMenuList) {
            insertMoreMenu(moreMenu)
        }
    }
}
