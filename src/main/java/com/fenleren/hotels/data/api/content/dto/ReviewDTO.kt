/*
 * Holds one review as received from the content API and maps it into the Review domain model.
 * Scalar fields are copied and the traveler is converted.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.reviews.domain.model.Review

data class ReviewDTO(
    val rating: Double,
    val description: String,
    val publicationDate: String,
    val travelerType: String?,
    val traveler: TravelerDTO,
    val travelerSubRatings: List<TravelerSubRatingDTO>?,
    val hotelResponse: HotelResponseDTO?,
    val title: String,
) {
    /**
     * Sub-ratings and the hotel response are optional, so each is converted only when present and
     * otherwise stays null.
     */
    fun toDomain() = Review(
        rating = rating,
        description = description,
        publicationDate = publicationDate,
        travelerType = travelerType,
        traveler = traveler.toDomain(),
        travelerSubRatings = travelerSubRatings?.map(TravelerSubRatingDTO::toDomain),
        hotelResponse = hotelResponse?.toDomain(),
        title = title,
    )
}
