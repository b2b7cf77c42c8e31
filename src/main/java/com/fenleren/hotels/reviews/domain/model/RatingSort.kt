/*
 * The sort orders a caller passes to ReviewsRepository.getReviews.
 */
package com.fenleren.hotels.reviews.domain.model

enum class RatingSort {
    highest,
    lowest,
    newest,
    oldest,
    answered
}
