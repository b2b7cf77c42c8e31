/*
 * Koin module for the gift cards screen: one shared GiftCardsService, and a fresh
 * GiftCardsPresenter each time one is requested, built from the caller's view, fragment and
 * activity.
 */
package com.fenleren.hotels.more.giftcards.di

import androidx.fragment.app.Fragment

import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.giftcards.domain.GiftCardsService
import com.fenleren.hotels.more.giftcards.presenter.GiftCardsPresenter
import com.fenleren.hotels.more.giftcards.presenter.GiftCardsView

import org.koin.dsl.module

val giftCardsModule = module {
    // single: the same service instance is reused for every injection.
    single { GiftCardsService(get()) }

    // Parameters are destructured by position, so callers must pass view, fragment and activity in
    // this order.
    factory { (view: GiftCardsView, fragment: Fragment, activity: MainActivity) ->
        GiftCardsPresenter(
            view = view,
            service = get(),
            mainRouter = getMainRouterNotNull(activity),
            router = getRouter(fragment),
            tagManager = get()
        )
    }
}
