/*
 * Holds one immutable snapshot of a city listing: loading flag, country, priced city cards and an
 * optional error.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import com.fenleren.hotels.domain.exception.DomainException

data class MultiHotelDestinationsCitiesViewState(
    val loading: Boolean,
    val country: String,
    val destinations: List<DestinationPriceCityModel>,
    val error: DomainException?
) {
    companion object {
        /**
         * Idle starting state with a blank country, no cities and no error; later states come from
         * copy.
         */
        val EMPTY = MultiHotelDestinationsCitiesViewState(
            loading = false,
            country = "",
            destinations = emptyList(),
            error = null
        )
    }
}
