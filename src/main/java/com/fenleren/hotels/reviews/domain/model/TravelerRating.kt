/*
 * Pairs a rating type entity with an integer count.
 */
package com.fenleren.hotels.reviews.domain.model

import com.fenleren.hotels.data.entity.RatingTypeEntity

data class TravelerRating(
        val ratingType: RatingTypeEntity,
        val count: Int
)
