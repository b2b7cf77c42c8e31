/*
 * Koin module for the attractions feature. It holds one shared HotelAttractionsService and builds
 * a new HotelAttractionsPresenter each time one is requested.
 */
@file:JvmName("AttractictionsModulesKt")

package com.fenleren.hotels.atractions.di

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.atractions.domain.HotelAttractionsService
import com.fenleren.hotels.atractions.presenter.HotelAttractionsPresenter
import com.fenleren.hotels.atractions.presenter.HotelAttractionsView
import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val attractionsModule = module {

    singleOf(::HotelAttractionsService)

    // Callers must pass the parameters in this order: view, activity, hotel code. The activity is
    // used to build both routers, so each presenter is tied to the activity it was created for.
    factory { (view: HotelAttractionsView, activity: FragmentActivity, hotelCode: String) ->
        HotelAttractionsPresenter(
            view,
            get(),
            hotelCode,
            get(),
            getRouter(activity),
            getDeepLinkWithStackRouter(activity)
        )
    }
}
