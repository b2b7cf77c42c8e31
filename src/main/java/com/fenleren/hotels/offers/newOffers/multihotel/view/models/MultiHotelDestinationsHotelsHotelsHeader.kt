/*
 * Pairs a city name with an optional image, forming the header of the hotels view state.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.common.domain.ExternalImage

data class MultiHotelDestinationsHotelsHotelsHeader(
    val city: String,
    val image: ExternalImage?
) {
    companion object {
        /**
         * Blank placeholder with no image.
         */
        val EMPTY = MultiHotelDestinationsHotelsHotelsHeader(
            city = "",
            image = null
        )
    }
}
