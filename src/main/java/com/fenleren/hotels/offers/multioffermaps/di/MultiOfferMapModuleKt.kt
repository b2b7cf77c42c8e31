/*
 * Registers a Koin module that builds MultiOfferMapViewModel from four caller-supplied parameters,
 * a router obtained from the host activity and an OfferMultiHotelService resolved from the
 * container.
 */
@file:JvmName("MultiOfferMapModuleKt")

package com.fenleren.hotels.offers.multioffermaps.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.offers.multioffermaps.view.MultiOfferMapViewModel
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Callers must pass exactly these four parameters, in this order, when requesting the view model.
 */
val multiOfferMapModule = module {
    // Parameters: host activity, an int argument and two string arguments for the view model
    viewModel { (activity: FragmentActivity, intArg: Int, firstArg: String?, secondArg: String?) ->
        MultiOfferMapViewModel(
            intArg,
            firstArg,
            secondArg,
            getRouter(activity),
            get<OfferMultiHotelService>()
        )
    }
}
