/*
 * Koin module that registers RoomPreferencesViewModel, built through its constructor with
 * dependencies resolved by Koin.
 */
package com.fenleren.hotels.checkout.room_preferences.di

import com.fenleren.hotels.checkout.room_preferences.RoomPreferencesViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val roomPreferencesModule = module {
    viewModelOf(::RoomPreferencesViewModel)
}
