/*
 * Registers the digital key dependencies with Koin: one shared DigitalKeyService built from the
 * key manager, the preferences helper and three repositories, plus a view model built per request.
 */
package com.fenleren.hotels.digitalkey.fab.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.digitalkey.DigitalKeyManager
import com.fenleren.hotels.digitalkey.fab.domain.DigitalKeyService
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyViewModel
import com.fenleren.hotels.domain.repository.GlobalPreferencesRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.koin.dsl.module

val digitalKeyModule = module {

    // A single definition means every view model created below receives the same service instance.
    single {
        DigitalKeyService(
            get<DigitalKeyManager>(),
            get<PreferencesHelper>(),
            get<GlobalPreferencesRepository>(),
            get<UserPreferencesRepository>(),
            get<LoyaltyCustomerRepository>()
        )
    }

    // The hosting activity is passed as the first definition parameter
    factory { (activity: FragmentActivity) ->
        DigitalKeyViewModel(
            get<DigitalKeyService>(),
            getRouter(activity)
        )
    }

}
