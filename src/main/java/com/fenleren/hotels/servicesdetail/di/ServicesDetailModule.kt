/*
 * Registers the services-detail screen's dependencies with Koin: each request builds a fresh
 * presenter from caller-supplied parameters, while the service it receives is shared.
 */
package com.fenleren.hotels.servicesdetail.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.servicesdetail.domain.ServicesDetailService
import com.fenleren.hotels.servicesdetail.presenter.ServicesDetailPresenter
import com.fenleren.hotels.servicesdetail.presenter.ServicesDetailView
import org.koin.dsl.module

val servicesDetailModule = module {
    // Callers must pass the view, activity and hotel alias in this order, and both routers are
    // bound to that activity.
    factory { (view: ServicesDetailView, activity: FragmentActivity, hotelAlias: String) ->
        ServicesDetailPresenter(
            view,
            get<ServicesDetailService>(),
            hotelAlias,
            getRouter(activity),
            get(),
            getDeepLinkWithStackRouter(activity))
    }
    // Koin keeps one service instance here, so every presenter this module creates gets the same
    // one.
    single { ServicesDetailService(get(), get(), get(), get()) }
}
