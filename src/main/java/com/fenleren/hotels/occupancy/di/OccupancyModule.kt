/*
 * Registers with Koin how to build the occupancy view model for one screen.
 */
package com.fenleren.hotels.occupancy.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersService
import com.fenleren.hotels.occupancy.presenter.OccupancyViewModel
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetService
import org.koin.dsl.module

val occupancyModule = module {
    // Activity and search preferences are passed at call time in that order; the activity is only
    // used to get the router, while both services and the tag manager come from the container, and
    // each request builds a new view model.
    factory { (activity: FragmentActivity, searchPreferences: SearchPreferences) ->
        OccupancyViewModel(
            searchPreferences,
            get<OffersBookingWidgetService>(),
            get<DiscoveryFiltersService>(),
            getRouter(activity),
            get<TagManager>()
        )
    }
}
