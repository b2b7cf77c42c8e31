/*
 * Converts each applied-filter value into a header model. It fetches the available categories from
 * the view model's offers service and passes them to toHeaderModel, emitting exactly one header
 * per input.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.toHeaderModel

import kotlinx.coroutines.flow.FlowCollector

class SpecialHeaderCollector(
    private val collector: FlowCollector<OffersHeaderModel>,
    private val viewModel: OffersLandingViewModel,
) : FlowCollector<OfferHomeAppliedFilters> {

    override suspend fun emit(value: OfferHomeAppliedFilters) {
        // Categories are fetched again on every emission and are not cached. Any exception from
        // this call propagates out of emit and ends the upstream collection.
        val categories = viewModel.offersService.getAvailableCategories()
        collector.emit(value.toHeaderModel(categories))
    }
}
