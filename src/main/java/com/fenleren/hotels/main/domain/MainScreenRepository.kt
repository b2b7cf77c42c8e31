/*
 * Declares a flow of selected menu tabs and a suspending tab-change hook.
 */
package com.fenleren.hotels.main.domain

import com.fenleren.hotels.main.MenuItem
import kotlinx.coroutines.flow.Flow

interface MainScreenRepository {
    val tabChangeFlow: Flow<MenuItem>
    suspend fun onTabChanged(tab: MenuItem)
}
