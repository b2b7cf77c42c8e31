/*
 * Fetches all secondary sliders in parallel, one child coroutine per slider, and waits for every
 * one before it sends the screen analytics event.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersHome

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.requestOtherSliders(home: OffersHome, model: OffersLandingViewModel) {
    val isDnaEnabled = Ref.BooleanRef()
    home.others.mapIndexed { index, slider ->
        async {
            fetchSliderOffers(model, slider, isDnaEnabled, index)
        }
    }.awaitAll()
    // The flag is true if any slider reported DNA, and false when there are no sliders.
    model.sendAnalyticsScreenEvent(isDnaEnabled.element)
}
