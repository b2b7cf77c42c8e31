/*
 * Holds one named sub-rating score as a Double and passes the name and score to TravelerSubRating.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.reviews.domain.model.TravelerSubRating

data class TravelerSubRatingDTO(
    val name: String,
    val rating: Double
) {
    fun toDomain(): TravelerSubRating = TravelerSubRating(
        name, rating
    )
}
