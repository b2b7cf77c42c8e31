/*
 * Maps an award's image and description one-to-one onto the domain TripAdvisorAward.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.reviews.domain.model.TripAdvisorAward

data class TripAdvisorAwardDTO(
    val image: String,
    val description: String,
) {
    fun toDomain() = TripAdvisorAward(image, description)
}
