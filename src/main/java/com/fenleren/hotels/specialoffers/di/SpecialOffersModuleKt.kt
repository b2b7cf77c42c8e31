/*
 * Registers the special offers classes with Koin. Each presenter request builds a new presenter
 * from caller parameters, injected dependencies and routers made from the activity, while one
 * service instance is shared.
 */
package com.fenleren.hotels.specialoffers.di

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.specialoffers.domain.SpecialOffersService
import com.fenleren.hotels.specialoffers.presenter.SpecialOffersPresenter
import com.fenleren.hotels.specialoffers.presenter.SpecialOffersView

import org.koin.dsl.module

val specialOffersModule = module {
    // Callers pass view, activity and hotel code in this order. Each injection gets a new
    // presenter.
    factory { (view: SpecialOffersView, activity: FragmentActivity, hotelCode: String) ->
        SpecialOffersPresenter(
            view,
            hotelCode,
            get(),
            get(),
            getRouter(activity),
            get(),
            getDeepLinkWithStackRouter(activity)
        )
    }
    // Created once and reused by every presenter, with its four arguments resolved from the
    // container.
    single { SpecialOffersService(get(), get(), get(), get()) }
}
