/*
 * Holds an award's image string and its text description.
 */
package com.fenleren.hotels.reviews.domain.model

data class TripAdvisorAward(
        val image: String,
        val description: String
)
