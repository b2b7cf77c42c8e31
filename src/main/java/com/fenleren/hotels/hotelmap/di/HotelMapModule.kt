/*
 * Registers the hotel map dependencies with Koin: one shared HotelMapService and a new presenter
 * built for each view.
 */
package com.fenleren.hotels.hotelmap.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.hotelmap.domain.HotelMapService
import com.fenleren.hotels.hotelmap.presenter.HotelMapPresenter
import com.fenleren.hotels.hotelmap.presenter.HotelMapView
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val hotelMapModule = module {

    single {
        HotelMapService(
            hotelRepository = get(),
            mapExtraRepository = get(),
            ratingRepository = get()
        )
    }

    // Callers must pass the parameters in this order: view, activity, hotel code. The activity is
    // used only to get the router.
    viewModel { (view: HotelMapView, activity: FragmentActivity, hotelCode: String) ->
        HotelMapPresenter(
            view,
            get(),
            getRouter(activity),
            hotelCode,
            get()
        )
    }
}
