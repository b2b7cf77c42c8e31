/*
 * Koin wiring for the offers calendar screen. The presenter is built anew on each request from
 * four runtime parameters plus services resolved from the container. The calendar service is one
 * shared instance, and since createdAtStart is false it is only built when first resolved. The
 * presenter's router comes from the passed activity.
 */
package com.fenleren.hotels.offers.offerscalendar.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersService
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.offers.common.domain.HotelAvailableDatesRepository
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetService
import com.fenleren.hotels.offers.offerscalendar.OffersCalendarDto
import com.fenleren.hotels.offers.offerscalendar.domain.OffersCalendarService
import com.fenleren.hotels.offers.offerscalendar.presenter.OffersCalendarPresenter
import com.fenleren.hotels.offers.offerscalendar.presenter.OffersCalendarView
import org.koin.dsl.module

val offersCalendarModule = module(createdAtStart = false) {
    // Callers must pass the four parameters in exactly this order, since Koin binds them by
    // position. No presenter instance is reused between requests.
    factory { (view: OffersCalendarView,
                  activity: FragmentActivity,
                  searchPreferences: SearchPreferences,
                  offersCalendarDto: OffersCalendarDto) ->
        OffersCalendarPresenter(
            view,
            get<OffersCalendarService>(),
            get<OffersBookingWidgetService>(),
            get<DiscoveryFiltersService>(),
            searchPreferences,
            offersCalendarDto,
            getRouter(activity)
        )
    }

    // A single service is kept for the whole container, so its two repositories are resolved only
    // once, when it is first created.
    single {
        OffersCalendarService(
            get<HotelAvailableDatesRepository>(),
            get<SearchPreferencesRepository>()
        )
    }
}
