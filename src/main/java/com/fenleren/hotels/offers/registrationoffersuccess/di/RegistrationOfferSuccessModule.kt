/*
 * Registers a Koin factory that builds the registration-success presenter. The caller supplies
 * four runtime parameters; the factory adds a router resolved from the activity and a TagManager
 * taken from the container.
 */
package com.fenleren.hotels.offers.registrationoffersuccess.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.offers.registrationoffersuccess.presenter.RegistrationOfferSuccessPresenter
import com.fenleren.hotels.offers.registrationoffersuccess.presenter.RegistrationOfferSuccessView
import org.koin.dsl.module

val registrationOfferSuccessModule = module {

    // Parameters are destructured by position, so the caller's parametersOf must pass view,
    // activity, offer and customer in exactly this order. A new presenter is built on every
    // request.
    factory { (view: RegistrationOfferSuccessView, activity: FragmentActivity,
                  selectedOffer: FullOffer,
                  customer: LoyaltyCustomer?) ->
        RegistrationOfferSuccessPresenter(
            view,
            selectedOffer,
            customer,
            getRouter(activity),
            get<TagManager>()
        )
    }
}
