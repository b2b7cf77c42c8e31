/*
 * Passes tab selections through memory: onTabChanged emits each MenuItem into a shared flow that
 * collectors of tabChangeFlow receive.
 */
package com.fenleren.hotels.main.data

import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.domain.MainScreenRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MainScreenMemoryRepository : MainScreenRepository {

    /**
     * With default settings there is no replay, so tabs emitted while nobody collects are dropped.
     */
    private val _tabChangeFlow = MutableSharedFlow<MenuItem>()
    override val tabChangeFlow: Flow<MenuItem> = _tabChangeFlow.asSharedFlow()

    override suspend fun onTabChanged(tab: MenuItem) {
        _tabChangeFlow.emit(tab)
    }
}
