/*
 * Converts the API's bubble rating and review count into the domain Rating unchanged.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Rating

data class RatingDTO(
        val bubbleRating: Double,
        val reviewCount: Int
) {
  fun toDomain() = Rating(
          bubbleRating = bubbleRating,
          reviewCount = reviewCount
  )
}
