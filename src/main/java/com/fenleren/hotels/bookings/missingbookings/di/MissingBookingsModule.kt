/*
 * Registers the missing-bookings dependencies with Koin: one shared service instance whose
 * constructor arguments Koin resolves, and a new presenter for each request.
 */
package com.fenleren.hotels.bookings.missingbookings.di

import com.fenleren.hotels.bookings.missingbookings.domain.MissingBookingsService
import com.fenleren.hotels.bookings.missingbookings.presenter.MissingBookingsPresenter
import com.fenleren.hotels.bookings.missingbookings.presenter.MissingBookingsView
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.main.view.MainActivity
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val missingBookingsModule = module {
    singleOf(::MissingBookingsService)

    // Callers must supply the view and activity as parameters in this order, and the router comes
    // from that activity.
    factory { (view: MissingBookingsView, activity: MainActivity) ->
        MissingBookingsPresenter(
            view,
            getMainRouterNotNull(activity),
            get(),
            get(),
        )
    }
}
