/*
 * Reloads filtered offers from the first page when any filter is applied; with empty filters
 * nothing changes. Loading is switched on, filtered results are cleared, the request runs, and
 * then loading is switched off.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters

import kotlinx.coroutines.sync.withLock

internal suspend fun OfferHomeAppliedFilters.refreshFilteredOffers(model: OffersLandingViewModel) {
    if (isNotEmpty()) {
        model.modelMutex.withLock {
            model.landingModel = model.landingModel.loading(true)
        }
        model.modelMutex.withLock {
            model.landingModel = model.landingModel.resetFiltered()
        }
        model.offersRequest(0)
        model.modelMutex.withLock {
            model.landingModel = model.landingModel.loading(false)
        }
    }
}
