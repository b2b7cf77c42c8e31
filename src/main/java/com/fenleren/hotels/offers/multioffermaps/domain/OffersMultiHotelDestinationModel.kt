/*
 * Pairs a hotel code with its price, which may be null.
 */
package com.fenleren.hotels.offers.multioffermaps.domain

import com.fenleren.hotels.common.domain.Price

data class OffersMultiHotelDestinationModel(
    val hotelCode: String,
    val price: Price?,
)
