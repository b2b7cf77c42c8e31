/*
 * A hotel's ranking position out of a total within a city.
 */
package com.fenleren.hotels.reviews.domain.model

data class HotelRanking(
        val position: Int,
        val total: Int,
        val city: String
)
