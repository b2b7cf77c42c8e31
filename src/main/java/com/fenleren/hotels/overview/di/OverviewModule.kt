/*
 * Koin wiring for the overview screen: a presenter view model built from caller-supplied
 * parameters plus injected dependencies, and one shared service.
 */
package com.fenleren.hotels.overview.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.overview.domain.OverviewService
import com.fenleren.hotels.overview.presenter.OverviewPresenter
import com.fenleren.hotels.overview.presenter.OverviewView
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definitions are created lazily on first request, not when Koin starts.
 */
val overviewModule = module(createdAtStart = false) {
    // Callers must pass these four parameters in this order through parametersOf; each remaining
    // argument is resolved by type from the container.
    viewModel { (view: OverviewView, activity: FragmentActivity, hotelId: String, isBookingFlow: Boolean) ->
        OverviewPresenter(view,
            getRouter(activity),
            hotelId,
            isBookingFlow,
            get(),
            get(),
            get(),
            get(),
            get(),
            getDeepLinkWithStackRouter(activity),
            get(),
            get())
    }
    // Single keeps one instance for the container's lifetime.
    single { OverviewService(get(), get(), get(), get(), get(), get(), get()) }

}
