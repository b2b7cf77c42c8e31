/*
 * Koin wiring for redemption. The view model receives a pre-booking id and a preloaded model at
 * runtime and hands the id on to build its service, which shares one repository.
 */
package com.fenleren.hotels.checkout.redeem.di

import com.fenleren.hotels.checkout.redeem.data.CheckoutRedeemRepositoryImpl
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedeemRepository
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedeemService
import com.fenleren.hotels.checkout.redeem.presentation.CheckoutRedeemViewModel
import com.fenleren.hotels.checkout.redeem.presentation.model.CheckoutRedemptionModel
import com.fenleren.hotels.common.analytics.TagManager

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

internal val redeemModule = module {

    // Parameters are destructured by position, so callers must pass the id first and the model
    // second.
    viewModel { (preBookingId: String, preloadRedemptionModel: CheckoutRedemptionModel) ->
        CheckoutRedeemViewModel(
            service = get { parametersOf(preBookingId) },
            redemptionModel = preloadRedemptionModel,
            tagManager = get<TagManager>()
        )
    }

    // A factory, because each service is tied to one pre-booking id.
    factory { (preBookingId: String) ->
        CheckoutRedeemService(
            preBookingId = preBookingId,
            checkoutRedeemRepository = get(),
        )
    }

    // Binding to the interface lets the service's get() resolve this single instance.
    singleOf(::CheckoutRedeemRepositoryImpl) bind CheckoutRedeemRepository::class
}
