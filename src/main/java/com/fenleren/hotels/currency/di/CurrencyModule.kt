/*
 * Registers the Koin bindings for currency selection: one shared CurrencyService built from the
 * two repositories, and a CurrencyViewModel created on each request.
 */
package com.fenleren.hotels.currency.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.currency.domain.CurrencyRepository
import com.fenleren.hotels.currency.domain.CurrencyService
import com.fenleren.hotels.currency.view.CurrencyViewModel
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import org.koin.dsl.module

val currencyModule = module {
    single { CurrencyService(get<CurrencyRepository>(), get<SettingsPreferencesRepository>()) }
    // The activity and country code are passed in as parameters at each injection, and the router
    // is looked up from that activity.
    factory { (activity: FragmentActivity, countryCode: String) ->
        CurrencyViewModel(get(), getRouter(activity), countryCode, get<TagManager>())
    }
}
