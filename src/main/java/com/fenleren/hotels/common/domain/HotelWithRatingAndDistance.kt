/*
 * Groups a hotel with optional lists of its ratings and distances.
 */
package com.fenleren.hotels.common.domain

data class HotelWithRatingAndDistance(
    val hotel: Hotel,
    val rating: List<HotelRating>?,
    val distance: List<HotelDistance>?
)
