/*
 * Koin module for the offers booking widget. The view model gets two values supplied by the caller
 * plus two injected dependencies. The service and the in-memory repository are singletons, so
 * everything that resolves OffersBookingWidgetRepository shares one preferences state.
 */
package com.fenleren.hotels.offers.newOffers.bookingwidget.di

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.offers.newOffers.bookingwidget.data.OffersBookingWidgetMemoryRepository
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetRepository
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetService
import com.fenleren.hotels.offers.newOffers.bookingwidget.view.viewmodels.OffersBookingWidgetViewModel
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val offersBookingWidgetModule = module {

    // The caller must pass an Int and an AvailabilityOrigin as parameters when requesting this
    // view model. The last argument resolves only if a definition is registered under the
    // OffersDestination qualifier.
    viewModel { params ->
        OffersBookingWidgetViewModel(
            params.get<Int>(),
            params.get<AvailabilityOrigin>(),
            get(),
            get(qualifier = named<OffersDestination>())
        )
    }

    // single creates one service instance per Koin container, and Koin resolves its four
    // constructor arguments by type.
    single {
        OffersBookingWidgetService(
            get(),
            get(),
            get(),
            get()
        )
    }

    // In-memory storage, exposed as OffersBookingWidgetRepository
    single { OffersBookingWidgetMemoryRepository() } bind OffersBookingWidgetRepository::class
}
