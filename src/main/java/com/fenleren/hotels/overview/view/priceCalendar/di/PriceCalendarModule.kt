/*
 * Declares Koin dependency definitions for the price calendar and promotional code screens. Each
 * service is a singleton built from repositories resolved from the graph. Each screen's view model
 * is created per owner from positional parameters supplied by the caller. Both modules are grouped
 * in one list so they are loaded together.
 */
package com.fenleren.hotels.overview.view.priceCalendar.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.overview.view.priceCalendar.PriceCalendarViewModel
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarService
import com.fenleren.hotels.overview.view.priceCalendar.promotionalcode.PromotionalCodePresenter
import com.fenleren.hotels.overview.view.priceCalendar.promotionalcode.PromotionalCodeView
import com.fenleren.hotels.searchbar.root.domain.PromoCodeService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val priceCalendarModule = module {

    // One shared service per Koin context; every repository it asks for must be declared in a
    // loaded module, or resolution fails when the service is first requested.
    single {
        PriceCalendarService(
            priceCalendarRepository = get(),
            searchPreferencesRepository = get(),
            settingsPreferencesRepository = get(),
            filtersPreferencesRepository = get(),
            exchangeRateRepository = get()
        )
    }

    // Callers pass parameters by position: 0 activity for the router, 1 saver flag, 2 use-points
    // flag, 3 origin string. Named arguments below don't follow index order, so reordering the
    // parameters silently swaps the two booleans.
    viewModel { params ->
        PriceCalendarViewModel(
            router = getRouter(params.get<FragmentActivity>(0)),
            labelManager = get(),
            service = get(),
            saver = params.get(1),
            origin = AvailabilityOrigin.from(params.get<String>(3)),
            usePoints = params.get(2)
        )
    }
}

/**
 * Keeps the explicit type arguments on the parameter lookups, which state the type expected at
 * each index.
 */
@Suppress("RemoveExplicitTypeArguments")
val promotionalCodeModule = module {

    single {
        PromoCodeService(
            promotionalCodeRepository = get(),
            promoCodeHistoryRepository = get(),
            searchPreferencesRepository = get()
        )
    }

    // Positional parameters here are 0 activity, 1 view and 2 search preferences, so callers use a
    // different order than for the price calendar; a wrong type at an index fails when the
    // presenter is created.
    viewModel { params ->
        PromotionalCodePresenter(
            view = params.get<PromotionalCodeView>(1),
            router = getRouter(params.get<FragmentActivity>(0)),
            promoCodeService = get(),
            searchPreferences = params.get<SearchPreferences>(2),
        )
    }
}

val priceCalendarModules = listOf(
    priceCalendarModule,
    promotionalCodeModule,
)
