/*
 * Contract for storing applied offer filters: saved through a suspend call, read once on demand,
 * or observed continuously as a state flow.
 */
package com.fenleren.hotels.offers.newOffers.landing.domain

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import kotlinx.coroutines.flow.StateFlow

interface NewOffersFiltersRepository {
    suspend fun getCurrentAppliedFilters(): OfferHomeAppliedFilters
    suspend fun saveFilters(newFilters: OfferHomeAppliedFilters)
    val appliedFiltersFlow: StateFlow<OfferHomeAppliedFilters>
}
