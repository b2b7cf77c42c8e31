/*
 * Holds a hotel's bubble rating and review count, keyed by hotel code.
 */
package com.fenleren.hotels.common.domain

data class HotelRating(
    val code: String,
    val bubbleRating: Double,
    val reviewCount: Int
)
