/*
 * Flattens a Review into the fields a review row needs, pulling the avatar out of its nested
 * traveler.
 */
package com.fenleren.hotels.reviews.presenter.viewmodel

import com.fenleren.hotels.reviews.domain.model.HotelResponse
import com.fenleren.hotels.reviews.domain.model.Review

data class ReviewViewModel(
        val travelerAvatar: String,
        val reviewTitle: String,
        val tripAdvisorRating: Double,
        val publicationDate: String,
        val description: String,
        val hotelResponse: HotelResponse?
) {

    /**
     * Maps rating to tripAdvisorRating and title to reviewTitle; hotelResponse stays nullable, so
     * reviews without one pass through as null.
     */
    constructor(review: Review) : this(
            travelerAvatar = review.traveler.avatar,
            reviewTitle = review.title,
            tripAdvisorRating = review.rating,
            publicationDate = review.publicationDate,
            description = review.description,
            hotelResponse = review.hotelResponse
    )
}
