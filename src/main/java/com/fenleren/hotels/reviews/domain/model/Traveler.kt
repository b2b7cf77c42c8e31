/*
 * Holds a review author's name, optional location and avatar string.
 */
package com.fenleren.hotels.reviews.domain.model

data class Traveler(
        val name: String,
        val location: String?,
        val avatar: String
)
