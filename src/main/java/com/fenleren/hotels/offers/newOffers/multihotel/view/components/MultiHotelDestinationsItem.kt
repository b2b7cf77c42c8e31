/*
 * Renders the offer's featured cities as one lazy-list row. The see-all and city taps go straight
 * to the callbacks supplied at construction.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelOfferModel

// List item with the featured destinations
internal class MultiHotelDestinationsItem(
    private val model: OffersMultiHotelOfferModel,
    private val onSeeAllDestinations: () -> Unit,
    private val openCity: (DestinationPriceCityModel) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // model.featuredCities is passed as is, with no filtering or sorting, and openCity
        // receives whichever DestinationPriceCityModel the component reports as tapped.
        OffersMultiHotelDestinationsComponent(
            list = model.featuredCities,
            onSeeAllClicked = onSeeAllDestinations,
            onDestinationClicked = openCity
        )
    }
}
