/*
 * Registers a Koin factory that builds a new BookingsPresenter on each request, taking four
 * services from the container and deriving both routers from the caller's fragment and main
 * activity.
 */
package com.fenleren.hotels.bookings.root.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.bookings.root.presenter.BookingsPresenter
import com.fenleren.hotels.bookings.root.presenter.BookingsView
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.main.view.MainActivity
import org.koin.dsl.module

val bookingsModule = module {

    // Callers must pass the parameters in this order: view, then fragment, then main activity.
    factory { (view: BookingsView, fragment: Fragment, mainActivity: MainActivity) ->
        BookingsPresenter(
            view,
            get(),
            get(),
            get(),
            get(),
            getRouter(fragment),
            getMainRouterNotNull(mainActivity)
        )
    }
}
