/*
 * Koin definitions for special rates. A single SpecialRatesService is shared across the app. Each
 * SpecialRatesViewModel request builds a new instance from three caller parameters, and the
 * activity supplies both routers.
 */
package com.fenleren.hotels.searchbar.specialrates.di

import androidx.appcompat.app.AppCompatActivity

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getSearchBarRouter
import com.fenleren.hotels.searchbar.specialrates.domain.SpecialRatesService
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesViewModel

import org.koin.dsl.module

val specialRatesModule = module {
    single {
        SpecialRatesService(get(), get(), get())
    }

    // Parameters are destructured by position, so callers must pass the activity, the preferences
    // and the promo flag in that order.
    factory { (activity: AppCompatActivity, searchPreferences: SearchPreferences, showPromotional: Boolean) ->
        SpecialRatesViewModel(
            get(),
            get(),
            searchPreferences,
            getSearchBarRouter(activity),
            getRouter(activity),
            get(),
            showPromotional
        )
    }
}
