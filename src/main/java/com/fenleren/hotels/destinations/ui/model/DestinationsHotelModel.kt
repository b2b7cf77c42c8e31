package com.fenleren.hotels.destinations.ui.model

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.SearchPreferences

/**
 * Model for hotel card view.
 */
data class DestinationsHotelModel(
    val hotelCode: String,
    val offerImage: ExternalImage?,
    val destination: String,
    val price: Price?,
    val rating: Double? = null,
    val preferences: SearchPreferences = SearchPreferences(),
    val calendarOtherRates: Boolean = false
)
