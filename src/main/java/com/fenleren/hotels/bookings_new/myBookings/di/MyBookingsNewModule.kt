/*
 * Declares a Koin module for the new My Bookings screens: repositories and services are registered
 * as singletons, a navigator for bookings destinations is registered under a type qualifier, and
 * three view models are built from parameters passed when they are resolved. The view models take
 * their services from the container, while routers, lifecycle observers and the clipboard helper
 * come from the fragment or activity handed in. Callers must supply those parameters when
 * resolving each view model.
 */
package com.fenleren.hotels.bookings_new.myBookings.di

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutService
import com.fenleren.hotels.bookings_new.myBookings.benefits.data.MyBookingsBenefitsRepositoyImpl
import com.fenleren.hotels.bookings_new.myBookings.benefits.domain.MyBookingsBenefitsRepository
import com.fenleren.hotels.bookings_new.myBookings.benefits.ui.MyBookingsBenefitsViewModel
import com.fenleren.hotels.bookings_new.myBookings.data.MyBookingsRepositoryImpl
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsService
import com.fenleren.hotels.bookings_new.myBookings.domain.NoReservations
import com.fenleren.hotels.bookings_new.myBookings.explore.domain.ExploreService
import com.fenleren.hotels.bookings_new.myBookings.explore.ui.MyBookingsExploreViewModel
import com.fenleren.hotels.bookings_new.myBookings.main.ui.MyBookingsMainViewModel
import com.fenleren.hotels.bookings_new.ui.BookingsDestination
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.extensions.getCalendarLifecycleObserver
import com.fenleren.hotels.common.extensions.getClipboardHelper
import com.fenleren.hotels.common.extensions.getMainRouter
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.common.extensions.getPassbookLifecycleObserver
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.getSearchBarRouter
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.main.view.MainActivity
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.ext.fullName
import org.koin.androidx.viewmodel.dsl.viewModel

val bookingsNewModule = module {

    // The two caches are looked up by qualifiers built from the fully qualified class names of
    // NoReservations and MyBooking, so another module must register caches under exactly those
    // names or resolution fails.
    single<MyBookingsRepository> {
        MyBookingsRepositoryImpl(
            contentApi = get(),
            bookingManagementApi = get(),
            cacheNoReservations = get(named(NoReservations::class.fullName)),
            cacheAllMyBookings = get(named(MyBooking::class.fullName))
        )
    }

    // singleOf resolves each constructor argument from the container by type.
    singleOf(::MyBookingsService)
    singleOf(::ExploreService)
    singleOf(::CheckInCheckOutService)
    // Bound to the interface so that get() for MyBookingsBenefitsRepository returns this single
    // instance.
    singleOf(::MyBookingsBenefitsRepositoyImpl) bind MyBookingsBenefitsRepository::class

    // As a single, the navigator is created once from the ComponentCallbacks given on first
    // resolution, or null if none is passed; parameters on later lookups are ignored.
    single<Navigator<BookingsDestination>>(named<BookingsDestination>()) { params ->
        FlowNavigator(params.getOrNull<ComponentCallbacks>())
    }


    // Parameters are positional, so this view model must be resolved with a Fragment followed by a
    // MainActivity.
    viewModel { (fragment: Fragment, activity: MainActivity) ->
        MyBookingsMainViewModel(
            navigator = get(named<BookingsDestination>()),
            bookingsService = get(),
            checkInCheckOutService = get(),
            mainRouter = getMainRouterNotNull(activity),
            router = getRouter(fragment),
            searchBarRouter = getSearchBarRouter(activity),
            calendarLifecycleObserver = getCalendarLifecycleObserver(activity),
            passbookLifecycleObserver = getPassbookLifecycleObserver(activity),
            clipboardHelper = getClipboardHelper(activity),
            tagManager = get(),
            labelManager = get()
        )
    }

    viewModel { (fragment: Fragment) ->
        MyBookingsExploreViewModel(
            exploreService = get(),
            router = getRouter(fragment),
            tagManager = get(),
        )
    }

    // Here the main router is derived from the fragment rather than from an activity.
    viewModel { (fragment: Fragment) ->
        MyBookingsBenefitsViewModel(
            mainRouter = getMainRouter(fragment),
            myBookingsBenefitsRepository = get(),
            tagManager = get()
        )
    }
}
