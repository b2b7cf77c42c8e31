/*
 * Writes and reads the about_section and about_menu tables. saveAboutSectionList inserts one
 * section row per entry, stamps each of its menu options with the section title and passes them to
 * saveAboutMenuList, which inserts them one at a time. Reads return AboutSection objects, either
 * as LiveData that re-emits when the tables change or once through a suspend call.
 */
package com.fenleren.hotels.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.fenleren.hotels.data.room.entity.AboutSectionMenu
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenu
import com.fenleren.hotels.more.aboutmenu.domain.AboutSection

@Dao
interface AboutSectionDao {

    /**
     * REPLACE deletes any row with the same primary key before inserting, so saving the same item
     * twice leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAboutMenu(aboutMenu: AboutMenu)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSection(aboutSection: AboutSectionMenu)

    @Transaction
    @Query("SELECT * FROM about_section")
    fun getAllAboutSections(): LiveData<List<AboutSection>>

    @Transaction
    @Query("SELECT * FROM about_section")
    suspend fun getAllAboutSectionsSuspending(): List<AboutSection>

    @Query("DELETE FROM about_menu")
    suspend fun clearAboutMenu()

    @Query("DELETE FROM about_section")
    suspend fun clearSection()

    suspend fun saveAboutMenuList(aboutMenuList: List<AboutMenu>) {
        aboutMenuList.forEach {
            insertAboutMenu(it)
        }
    }

    suspend fun saveAboutSectionList(aboutSectionList: List<AboutSection>) {
        aboutSectionList.forEach { section ->
            insertSection(AboutSectionMenu(section.title))
            val sectionName = section.title
            // Titles are set before saveAboutMenuList runs so the stored menu rows carry their
            // section's title; each insert runs separately, as no @Transaction is declared.
            section.menuOptions.map {
                it.titleSection = sectionName
            }
            saveAboutMenuList(section.menuOptions)
        }
    }
}
