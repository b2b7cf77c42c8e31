/*
 * A single review with its rating, title, text, date and traveler, where the traveler type,
 * sub-ratings and hotel reply may be null.
 */
package com.fenleren.hotels.reviews.domain.model

data class Review(
        val rating: Double,
        val description: String,
        val publicationDate: String,
        val travelerType: String?,
        val traveler: Traveler,
        val travelerSubRatings: List<TravelerSubRating>?,
        val hotelResponse: HotelResponse?,
        val title: String
)
