/*
 * Declares the Koin bindings for the search bar: one shared SearchBarService, and a new
 * SearchBarPresenter for each injection. The presenter needs a view, an activity and a
 * SearchBarDto as runtime parameters, and callers must pass all three in that order. The DTO's two
 * nullable fields go straight to the presenter, and its other dependencies are resolved from the
 * container.
 */
package com.fenleren.hotels.searchbar.root.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.crowd.domain.CrowdService
import com.fenleren.hotels.domain.repository.FiltersPreferencesRepository
import com.fenleren.hotels.domain.repository.HotelDestinationRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PromoCodeHistoryRepository
import com.fenleren.hotels.domain.repository.PromotionalCodeRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.searchbar.history.SearchHistoryService
import com.fenleren.hotels.searchbar.root.domain.SearchBarService
import com.fenleren.hotels.searchbar.root.presenter.SearchBarPresenter
import com.fenleren.hotels.searchbar.root.presenter.SearchBarView
import org.koin.core.module.Module
import org.koin.dsl.module

val searchBarModule: Module = module {

    // Built once per container and reused by every presenter. All seven constructor arguments are
    // resolved from the graph, with HotelDestinationRepository requested twice to fill two
    // parameters.
    single {
        SearchBarService(
            get<PromoCodeHistoryRepository>(),
            get<PromotionalCodeRepository>(),
            get<SearchPreferencesRepository>(),
            get<HotelDestinationRepository>(),
            get<HotelDestinationRepository>(),
            get<FiltersPreferencesRepository>(),
            get<LoyaltyCustomerRepository>()
        )
    }

    // The parameter named fragment is typed as AppCompatActivity, and the router comes from
    // passing it to getRouter.
    factory { (view: SearchBarView, fragment: AppCompatActivity, dto: SearchBarDto) ->
        SearchBarPresenter(
            view = view,
            router = getRouter(fragment),
            destinationFrom = dto.destinationFrom,
            myBookingsArgs = dto.myBookingsArgs,
            tagManager = get<TagManager>(),
            service = get<SearchBarService>(),
            historyService = get<SearchHistoryService>(),
            crowdService = get<CrowdService>()
        )
    }
}
