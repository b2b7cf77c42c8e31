/*
 * Flattens a hotel rating DTO into the domain HotelRating, lifting bubble rating and review count
 * out of the nested rating.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.HotelRating

data class HotelRatingDTO(
    val code: String,
    val rating: RatingDTO
) {
    fun toDomain(): HotelRating {
        return HotelRating(
            code = code,
            bubbleRating = rating.bubbleRating,
            reviewCount = rating.reviewCount
        )
    }
}
