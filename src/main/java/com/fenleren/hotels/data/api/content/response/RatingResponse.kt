/*
 * Pairs a bubble rating value with the number of reviews behind it.
 */
package com.fenleren.hotels.data.api.content.response

data class RatingResponse(
    val bubbleRating: Double,
    val reviewCount: Int
)
