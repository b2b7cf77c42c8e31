/*
 * Registers the Koin bindings for the hotel contacts screen: one shared GetHotelContactService,
 * and a presenter built as a view model from parameters the caller supplies.
 */
package com.fenleren.hotels.hotelcontact.di

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.hotelcontact.domain.GetHotelContactService
import com.fenleren.hotels.hotelcontact.presenter.HotelContactsPresenter
import com.fenleren.hotels.hotelcontact.presenter.HotelContactsView

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val hotelContactsModule = module {
    singleOf(::GetHotelContactService)

    // Callers must pass the view, activity and hotel reference id in this order. The activity
    // builds both routers, and the bare get() is resolved from the presenter's parameter type.
    viewModel { (view: HotelContactsView, activity: FragmentActivity, hotelRefId: String) ->
        HotelContactsPresenter(
                view,
                get<GetHotelContactService>(),
                getRouter(activity),
                hotelRefId,
                get(),
                getDeepLinkWithStackRouter(activity)
        )
    }
}
