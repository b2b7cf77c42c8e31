/*
 * Tells Koin how to build the price summary presenter and the service it reads hotel and search
 * data from.
 */
package com.fenleren.hotels.checkout.price_summary.di

import com.fenleren.hotels.checkout.price_summary.domain.RateDetailsService
import com.fenleren.hotels.checkout.price_summary.presentation.RateDetailsPresenter
import com.fenleren.hotels.checkout.price_summary.presentation.RateDetailsView
import org.koin.dsl.module

val priceSummaryModule = module {
    // A new presenter is built per request, and the caller must pass the view as the only
    // parameter, as parametersOf(this) does.
    factory { (view: RateDetailsView) ->
        RateDetailsPresenter(
                view = view,
                service = get()
        )
    }

    // One service instance is shared by every presenter.
    single {
        RateDetailsService(
                searchPreferencesRepository = get(),
                hotelRepository = get()
        )
    }
}
