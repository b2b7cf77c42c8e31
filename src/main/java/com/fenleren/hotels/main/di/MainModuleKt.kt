/*
 * Declares the Koin module for the main screen, which creates a new MainPresenter for each request
 * and keeps one shared repository and service.
 */
package com.fenleren.hotels.main.di

import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.main.data.MainScreenMemoryRepository
import com.fenleren.hotels.main.domain.MainScreenRepository
import com.fenleren.hotels.main.domain.MainScreenService
import com.fenleren.hotels.main.presenter.MainPresenter
import com.fenleren.hotels.main.presenter.MainView
import com.fenleren.hotels.main.view.MainActivity
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val mainModule = module(createdAtStart = false) {
    // Koin matches these parameters by position, so callers pass view, activity, booking detail
    // and reference in this order; the last two may be null.
    factory { (view: MainView, activity: MainActivity, bookingDetail: BookingDetail?, bookingReference: String?) ->
        MainPresenter(
            view = view,
            router = getMainRouterNotNull(
                activity = activity
            ),
            mainService = get(),
            bookingsService = get(),
            booking = bookingDetail,
            bookingToken = bookingReference,
            airshipWrapper = get()
        )
    }
    // Binding to the interface makes every MainScreenRepository request return this one instance,
    // so emitters and collectors share a single flow.
    singleOf(::MainScreenMemoryRepository) bind MainScreenRepository::class
    singleOf(::MainScreenService)
}
