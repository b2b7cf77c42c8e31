/*
 * Pairs a rating type with how many times it was given, and maps both into the domain
 * TravelerRating.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.data.entity.RatingTypeEntity
import com.fenleren.hotels.reviews.domain.model.TravelerRating

data class TravelerRatingDTO(
    val rating: RatingTypeEntity,
    val count: Int
) {
    fun toDomain(): TravelerRating = TravelerRating(
        rating, count
    )
}
