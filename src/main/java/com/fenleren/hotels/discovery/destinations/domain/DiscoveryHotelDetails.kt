/*
 * Pairs a discovery hotel with its price and rating, either of which may be null.
 */
package com.fenleren.hotels.discovery.destinations.domain

import com.fenleren.hotels.common.domain.HotelRating
import com.fenleren.hotels.common.domain.Price

data class DiscoveryHotelDetails(
    val hotel: DiscoveryHotel,
    val price: Price?,
    val rating: HotelRating?,
)
