/*
 * Registers the Koin bindings for the booking summary screen: two view models built on request
 * from parameters the caller supplies, one shared BookingSummaryServiceNew, and the repository
 * implementation that reads from the content API. The view models get their platform helpers from
 * the Fragment or FragmentActivity passed when they are requested, so callers must pass those
 * parameters in the declared order.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.bookings_new.bookingSummary.data.BookingSummaryRepositoryImpl
import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryRepository
import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryServiceNew
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryViewModel
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.ui.VoucherAdjustedBookingSummaryView
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.ui.VoucherAdjustedBookingSummaryViewModel
import com.fenleren.hotels.bookings_new.ui.BookingsDestination
import com.fenleren.hotels.common.extensions.getCalendarLifecycleObserver
import com.fenleren.hotels.common.extensions.getClipboardHelper
import com.fenleren.hotels.common.extensions.getMainRouter
import com.fenleren.hotels.common.extensions.getPassbookLifecycleObserver
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.compose.navigation.Navigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val bookingSummaryModule = module {
    // Callers must pass the hosting Fragment as the only parameter. The calendar, passbook,
    // clipboard and both router helpers all come from it.
    viewModel { (fragment: Fragment) ->
        val navigator: Navigator<BookingsDestination> = get(named<BookingsDestination>())
        val bookingSummaryService = get<BookingSummaryServiceNew>()
        val calendarLifecycleObserver = getCalendarLifecycleObserver(fragment)
        val passbookLifecycleObserver = getPassbookLifecycleObserver(fragment)
        val clipboardHelper = getClipboardHelper(fragment)
        val router = getRouter(fragment)
        val mainRouter = getMainRouter(fragment)
        BookingSummaryViewModel(
                navigator,
                bookingSummaryService,
                calendarLifecycleObserver,
                passbookLifecycleObserver,
                clipboardHelper,
                router,
                mainRouter,
                tagManager = get()
        )
    }


    // Parameters are positional: the summary view comes first, then the activity, which is used
    // only to get the router.
    viewModel { (voucherSummary: VoucherAdjustedBookingSummaryView, activity: FragmentActivity) ->
        VoucherAdjustedBookingSummaryViewModel(
                view = voucherSummary,
                voucherService = get(),
                policyService = get(),
                settingsService = get(),
                router = getRouter(activity)
        )
    }

    // Declared single, so one instance is shared by everything that resolves it, and its nine
    // dependencies are resolved only once, when it is first created.
    single<BookingSummaryServiceNew> {
        BookingSummaryServiceNew(
                bookingRepository = get(),
                guestBookingsRepository = get(),
                bookingSummaryRepository = get(),
                loyaltyCustomerRepository = get(),
                userPreferencesRepository = get(),
                checkInCheckOutRepository = get(),
                passBookRepository = get(),
                settingsPreferencesRepository = get(),
                hotelRepository = get()
        )
    }

    // The bind also registers this instance under the BookingSummaryRepository interface, so a
    // get() asking for that type resolves to it.
    single { BookingSummaryRepositoryImpl(get()) } bind BookingSummaryRepository::class
}
