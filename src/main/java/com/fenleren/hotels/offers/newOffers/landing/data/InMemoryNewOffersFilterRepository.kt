/*
 * Keeps the applied offer filters in memory as a StateFlow that starts at EMPTY. saveFilters
 * replaces the whole value, collectors of appliedFiltersFlow receive it, and
 * getCurrentAppliedFilters returns the latest value.
 */
package com.fenleren.hotels.offers.newOffers.landing.data

import com.fenleren.hotels.offers.newOffers.landing.domain.NewOffersFiltersRepository
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InMemoryNewOffersFilterRepository : NewOffersFiltersRepository {
    private val _filters = MutableStateFlow(OfferHomeAppliedFilters.EMPTY)
    private val filters: StateFlow<OfferHomeAppliedFilters> = _filters.asStateFlow()
    override val appliedFiltersFlow: StateFlow<OfferHomeAppliedFilters>
        get() = filters

    override suspend fun getCurrentAppliedFilters(): OfferHomeAppliedFilters = filters.value

    override suspend fun saveFilters(newFilters: OfferHomeAppliedFilters) {
        // StateFlow does not emit when the new value equals the current one, so saving identical
        // filters does not notify collectors.
        _filters.value = newFilters
    }
}
