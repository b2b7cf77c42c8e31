/*
 * Registers with Koin the single-offer detail screen's dependencies: one shared
 * SingleOffersService, and a presenter built fresh on each request.
 */
package com.fenleren.hotels.offers.singleofferdetail.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getDeepLinkWithStackRouter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.offers.OffersService
import com.fenleren.hotels.offers.singleofferdetail.domain.SingleOffersService
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferPresenter
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferView
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val singleOfferModule = module {
    // singleOf builds the service through its constructor, resolving its parameters from the
    // container.
    singleOf(::SingleOffersService)

    // Callers must pass the view, activity and offer data in this order, because parameters are
    // matched by position; both routers come from that activity, while both services and
    // TagManager come from the container.
    factory { (view: SingleOfferView, activity: FragmentActivity, offerData: SingleOfferData) ->
        SingleOfferPresenter(
            view = view,
            service = get<OffersService>(),
            singleOfferService = get<SingleOffersService>(),
            router = getRouter(activity),
            tagManager = get<TagManager>(),
            extraData = offerData,
            deepLinkWithStackRouter = getDeepLinkWithStackRouter(activity)
        )
    }
}
