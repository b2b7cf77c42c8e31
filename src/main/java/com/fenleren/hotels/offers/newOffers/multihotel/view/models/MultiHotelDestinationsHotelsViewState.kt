/*
 * Holds one immutable snapshot of a hotel listing: loading flag, a city header, hotel models and
 * an optional error.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel
import com.fenleren.hotels.domain.exception.DomainException

data class MultiHotelDestinationsHotelsViewState(
    val loading: Boolean,
    val header: MultiHotelDestinationsHotelsHotelsHeader,
    val hotels: List<DestinationsHotelModel>,
    val error: DomainException?
) {
    companion object {
        /**
         * Idle start that nests the header's own EMPTY, so only error is null.
         */
        val EMPTY = MultiHotelDestinationsHotelsViewState(
            loading = false,
            header = MultiHotelDestinationsHotelsHotelsHeader.EMPTY,
            hotels = emptyList(),
            error = null
        )
    }
}
