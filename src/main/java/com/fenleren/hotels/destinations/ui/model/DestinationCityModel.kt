package com.fenleren.hotels.destinations.ui.model

import com.fenleren.hotels.common.domain.ExternalImage

/**
 * Base class of model for City card view.
 */
open class DestinationCityModel(
    val cityCode: String,
    val offerImage: ExternalImage?,
    val destination: String,
    val hotels: Int
)
