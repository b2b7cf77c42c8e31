/*
 * Adds an optional price to the city card; a null price marks the city sold out.
 */
package com.fenleren.hotels.destinations.ui.model

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Price

/**
 * Model for City card view.
 */
class DestinationPriceCityModel(
    cityCode: String,
    offerImage: ExternalImage?,
    destination: String,
    hotels: Int,
    val price: Price?
) : DestinationCityModel(cityCode, offerImage, destination, hotels) {
    /**
     * Set once at construction; always the opposite of isAvailable.
     */
    val isSoldOut: Boolean = price == null
    val isAvailable: Boolean = price != null
}
