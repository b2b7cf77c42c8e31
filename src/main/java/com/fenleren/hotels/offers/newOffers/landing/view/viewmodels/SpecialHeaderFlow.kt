/*
 * Maps a flow of applied filters to a flow of header models. Each collect wraps the caller's
 * collector in a SpecialHeaderCollector tied to this view model, so every upstream value produces
 * one header.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialHeaderFlow(
    private val upstream: Flow<OfferHomeAppliedFilters>,
    private val viewModel: OffersLandingViewModel,
) : Flow<OffersHeaderModel> {

    override suspend fun collect(collector: FlowCollector<OffersHeaderModel>) {
        // The collector reads viewModel.offersService at each emission, so it uses whichever
        // service the view model holds at that moment.
        upstream.collect(SpecialHeaderCollector(collector, viewModel))
    }
}
