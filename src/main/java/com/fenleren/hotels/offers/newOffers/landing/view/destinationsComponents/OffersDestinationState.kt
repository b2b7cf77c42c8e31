/*
 * Holds the destinations, suggestions and loading flag; the defaults give an empty, not-loading
 * state, and copy() derives updated ones.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersDestinationsModel

data class OffersDestinationState(
    val destinations: List<OffersDestinationsModel> = emptyList(),
    val suggestions: List<OffersDestinationsModel> = emptyList(),
    val loading: Boolean = false
)
