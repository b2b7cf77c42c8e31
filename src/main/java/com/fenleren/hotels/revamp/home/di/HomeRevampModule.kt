/*
 * Registers the Koin bindings for the revamped home screen: one shared HomeService built from
 * eight repositories and an interactor, and a HomeViewModel created fresh on each request. The
 * view model takes the hosting MainActivity and Fragment as parameters because its routers are
 * resolved from them, so it can only be obtained once both exist.
 */
package com.fenleren.hotels.revamp.home.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getSearchBarRouter
import com.fenleren.hotels.common.interactor.GetUserInformationEventDataInteractor
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.destinations.domain.DestinationRepository
import com.fenleren.hotels.domain.repository.GeoConfigRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.home.root.domain.HomeRepository
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.notification.AirshipWrapper
import com.fenleren.hotels.revamp.home.domain.HomeService
import com.fenleren.hotels.revamp.home.ui.HomeViewModel
import org.koin.dsl.module

/**
 * With createdAtStart = false, the single is not built when Koin starts; it is created on the
 * first get.
 */
val homeRevampModule = module(createdAtStart = false) {

    // Because this is a single, every HomeViewModel receives the same HomeService instance for the
    // life of the Koin container.
    single {
        HomeService(
            get<LoyaltyCustomerRepository>(),
            get<UserPreferencesRepository>(),
            get<HomeRepository>(),
            get<MyBookingsRepository>(),
            get<SearchPreferencesRepository>(),
            get<SettingsPreferencesRepository>(),
            get<DestinationRepository>(),
            get<GeoConfigRepository>(),
            get<GetUserInformationEventDataInteractor>()
        )
    }

    // Callers pass the activity first and the fragment second, since destructuring is positional.
    // The main and search-bar routers come from the activity, and the plain router comes from the
    // fragment.
    factory { (activity: MainActivity, view: Fragment) ->
        HomeViewModel(
            get<HomeService>(),
            getMainRouterNotNull(activity),
            getRouter(view),
            getSearchBarRouter(activity),
            get<TagManager>(),
            get<DeepLinkService>(),
            get<DeepLinkRouter>(),
            get<AirshipWrapper>()
        )
    }
}
