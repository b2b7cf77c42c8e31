/*
 * Registers the reviews feature with Koin as one shared ReviewsService plus a new ReviewsPresenter
 * built for each request.
 */
package com.fenleren.hotels.reviews.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.reviews.domain.ReviewsService
import com.fenleren.hotels.reviews.presenter.ReviewsPresenter
import com.fenleren.hotels.reviews.presenter.ReviewsView

import org.koin.dsl.module

val reviewsModule = module {
    // A single definition, so every injection reuses one ReviewsService, with its five arguments
    // resolved from other modules by type.
    single {
        ReviewsService(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Callers must pass view, activity and source in this order as parameters, and both routers
    // are built from that activity.
    factory { (view: ReviewsView, activity: FragmentActivity, source: String) ->
        ReviewsPresenter(
            view,
            get(),
            getRouter(activity),
            source,
            get(),
            getDeepLinkWithStackRouter(activity)
        )
    }
}
