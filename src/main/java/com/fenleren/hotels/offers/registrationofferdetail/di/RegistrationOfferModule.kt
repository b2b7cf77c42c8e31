/*
 * Tells Koin how to build the registration offer screen's presenter and the service it uses. Each
 * presenter is created fresh with its view, activity and offer id, and every presenter shares one
 * service instance.
 */
package com.fenleren.hotels.offers.registrationofferdetail.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.offers.registrationofferdetail.domain.RegisterOfferService
import com.fenleren.hotels.offers.registrationofferdetail.presenter.RegistrationOfferPresenter
import com.fenleren.hotels.offers.registrationofferdetail.presenter.RegistrationOfferView
import org.koin.dsl.module

val registrationOfferModule = module {
    // Callers must pass the view, activity and offer id as parameters in exactly this order, since
    // the destructured parameters are typed by position. The activity is used only to obtain the
    // two routers.
    factory { (view: RegistrationOfferView, activity: FragmentActivity, offerId: Int) ->
        RegistrationOfferPresenter(
            view = view,
            registerOfferService = get(),
            offerID = offerId,
            router = getRouter(activity),
            tagManager = get(),
            deepLinkWithStackRouter = getDeepLinkWithStackRouter(activity)
        )
    }

    // Koin keeps a single instance of this service, so it must hold no per-screen state.
    single { RegisterOfferService(offersRepository = get(), userPreferencesRepository = get(), getLoyaltyLoginInteractor = get()) }
}
