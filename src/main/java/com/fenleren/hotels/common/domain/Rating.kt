/*
 * Pairs a bubble score with the number of reviews counted.
 */
package com.fenleren.hotels.common.domain

data class Rating(
    val bubbleRating: Double,
    val reviewCount: Int,
)
