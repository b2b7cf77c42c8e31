/*
 * Registers the Koin bindings for the restaurant detail screen: a presenter built from
 * caller-supplied parameters and one shared service.
 */
package com.fenleren.hotels.restaurant.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.restaurant.domain.RestaurantDetailService
import com.fenleren.hotels.restaurant.presenter.RestaurantDetailPresenter
import com.fenleren.hotels.restaurant.presenter.RestaurantDetailView
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val restaurantDetailModules = module {
    // A factory gives each resolution a new presenter; callers must pass these four parameters in
    // this order, and the activity is used only to build the two routers.
    factory { (view: RestaurantDetailView, fragmentActivity: FragmentActivity, hotelCode: String, restaurantCode: String) ->
        RestaurantDetailPresenter(
            view,
            service = get(),
            router = getRouter(fragmentActivity),
            hotelCode,
            restaurantCode,
            get(),
            deepLinkWithStackRouter = getDeepLinkWithStackRouter(fragmentActivity)
        )
    }

    // singleOf keeps one RestaurantDetailService per container, with its constructor arguments
    // resolved by Koin.
    singleOf(::RestaurantDetailService)
}
