/*
 * Fetches the featured slider and stores it in the non-filtered landing model while holding the
 * mutex.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OffersHome
import com.fenleren.hotels.offers.newOffers.landing.view.models.toSectionModel

import kotlinx.coroutines.sync.withLock

internal suspend fun OffersHome.requestFeaturedSection(model: OffersLandingViewModel) {
    // A missing featured entry and a null service result both store null as the featured section.
    val featuredSlider = this.featured?.let {
        model.offersService.getFeaturedSlider(it, model.getDnaProperties())?.toSectionModel()
    }
    model.modelMutex.withLock {
        val landingModel = model.landingModel
        model.landingModel = landingModel.nonFiltered(
                landingModel.nonFilteredOffersModel.copy(featuredSlider)
        )
    }
}
