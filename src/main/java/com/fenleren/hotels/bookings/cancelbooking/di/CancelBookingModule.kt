/*
 * Registers Koin bindings for cancelling a booking: one shared CancelBookingService, and a
 * presenter built per request from a view and a MainActivity passed as parameters.
 */
package com.fenleren.hotels.bookings.cancelbooking.di

import com.fenleren.hotels.bookings.cancelbooking.presenter.CancelBookingPresenter
import com.fenleren.hotels.bookings.cancelbooking.presenter.CancelBookingView
import com.fenleren.hotels.bookings.cancelroom.domain.CancelBookingService
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.main.view.MainActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val cancelBookingModule = module {

    singleOf(::CancelBookingService)

    // Callers must pass parameters in this order, view then activity; the router comes from the
    // activity, and the two get() calls resolve the other constructor arguments from the
    // container.
    viewModel<CancelBookingPresenter> { (view: CancelBookingView, activity: MainActivity) ->
        CancelBookingPresenter(
            view,
            get(),
            getMainRouterNotNull(activity),
            get(),
        )
    }
}
