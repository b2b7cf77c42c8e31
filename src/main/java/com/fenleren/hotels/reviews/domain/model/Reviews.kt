/*
 * One page of reviews with its review languages and paging, built directly or from an API
 * response.
 */
package com.fenleren.hotels.reviews.domain.model

import com.fenleren.hotels.data.api.content.response.ReviewsResponse

data class Reviews(
        val reviews: List<Review>,
        val reviewLanguages: List<ReviewLanguage>,
        val paging: Paging
) {
    constructor(entity: ReviewsResponse)
            : this(entity.reviews.map { it.toDomain() },
            entity.reviewLanguages.map { it.toDomain() },
            entity.paging.toDomain())
}
