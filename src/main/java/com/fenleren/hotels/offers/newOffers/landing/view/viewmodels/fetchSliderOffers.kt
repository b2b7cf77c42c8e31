/*
 * Loads one secondary slider and writes it into the non-filtered landing model at the given index.
 * The service call happens outside the lock, so concurrent fetches can overlap; only the model
 * update is serialized.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersSlider
import com.fenleren.hotels.offers.newOffers.landing.view.models.toSectionModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.sync.withLock

internal suspend fun fetchSliderOffers(
        model: OffersLandingViewModel,
        slider: OffersSlider,
        isDnaEnabled: Ref.BooleanRef,
        index: Int
) {
    val dnaSection = model.offersService.getSliderOffers(slider, model.getDnaProperties())
    model.modelMutex.withLock {
        // Reading the model inside the lock keeps sibling slider updates from being lost.
        val landingModel = model.landingModel
        if (dnaSection.isDnaEnabled) {
            model.addDnaOffersToAnalytics(dnaSection)
            // The flag is shared and only ever set to true, so one DNA slider is enough to turn it
            // on.
            isDnaEnabled.element = true
        }
        model.landingModel = landingModel.nonFiltered(
                landingModel.nonFilteredOffersModel.replaceSlider(
                        index,
                        dnaSection.slider.toSectionModel()
                )
        )
    }
}
