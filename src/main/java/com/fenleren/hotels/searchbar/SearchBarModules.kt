/*
 * Gathers the calendar, destination, root search bar and special rates Koin modules into one list
 * so callers can load them all together.
 */
package com.fenleren.hotels.searchbar

import com.fenleren.hotels.searchbar.calendar.di.calendarModule
import com.fenleren.hotels.searchbar.destination.di.destinationModule
import com.fenleren.hotels.searchbar.root.di.searchBarModule
import com.fenleren.hotels.searchbar.specialrates.di.specialRatesModule
import org.koin.core.module.Module

val searchBarModules: List<Module> = listOf(
        calendarModule,
        destinationModule,
        searchBarModule,
        specialRatesModule
)
