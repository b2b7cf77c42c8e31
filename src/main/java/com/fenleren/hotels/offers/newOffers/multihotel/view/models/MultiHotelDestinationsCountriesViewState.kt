/*
 * Holds one immutable snapshot of a destinations screen: destination models, sold-out country
 * models, a loading flag and an optional error.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.destinations.ui.model.DestinationsCountrySoldOutModel
import com.fenleren.hotels.domain.exception.DomainException

data class MultiHotelDestinationsCountriesViewState(
    val destinations: List<OffersMultiHotelDestinationsModel>,
    val countries: List<DestinationsCountrySoldOutModel>,
    val loading: Boolean,
    val error: DomainException?
) {
    companion object {
        /**
         * Idle start with both lists empty, not loading and no error.
         */
        val EMPTY = MultiHotelDestinationsCountriesViewState(
            destinations = emptyList(),
            countries = emptyList(),
            loading = false,
            error = null
        )
    }
}
