/*
 * Pairs a hotel code with the "from" price shown for that hotel.
 */
package com.fenleren.hotels.common.domain

data class HotelPriceFrom(
    val code: String,
    val priceFrom: Price
)
