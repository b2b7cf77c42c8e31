/*
 * Combines a hotel and its reviews summary with optional extra data and a page of reviews.
 */
package com.fenleren.hotels.reviews.domain.model

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.ReviewsSummary

data class ReviewsHotelSummary(
    val hotel: Hotel,
    val reviewsExtra: ReviewsExtra?,
    val reviewsSummary: ReviewsSummary,
    val reviews: Reviews?
)
