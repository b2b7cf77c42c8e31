/*
 * Holds a named sub-rating with a fractional score.
 */
package com.fenleren.hotels.reviews.domain.model

data class TravelerSubRating(
        val name: String,
        val rating: Double
)
