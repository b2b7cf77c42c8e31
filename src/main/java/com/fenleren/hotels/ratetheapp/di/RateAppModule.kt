/*
 * Registers the rate-the-app dependencies with Koin: each request builds a new view model, while
 * both view models share one RateAppService.
 */
package com.fenleren.hotels.ratetheapp.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.ratetheapp.domain.RateAppService
import com.fenleren.hotels.ratetheapp.presentation.RateAppConfirmationViewModel
import com.fenleren.hotels.ratetheapp.presentation.RateAppViewModel
import org.koin.dsl.module

val rateAppModule = module {
    // Callers must pass the fragment as a parameter, because the router is taken from it.
    factory { (fragment: Fragment) ->
        RateAppViewModel(
                router = getRouter(fragment),
                rateAppService = get()
        )
    }

    factory {
        RateAppConfirmationViewModel(
                rateAppService = get()
        )
    }

    single {
        RateAppService(
                appRatingConfirmationRepository = get()
        )
    }
}
