/*
 * Mirrors a ReviewsSummary's bubble rating, review count and ranking for the summary display.
 */
package com.fenleren.hotels.reviews.presenter.viewmodel

import com.fenleren.hotels.common.domain.ReviewsSummary
import com.fenleren.hotels.reviews.domain.model.HotelRanking

data class ReviewsSummaryViewModel(
        val bubbleRating: Double,
        val reviewCount: Int,
        val ranking: HotelRanking
) {

    /**
     * Copies the three fields one to one, so two view models built from equal summaries compare
     * equal.
     */
    constructor(
            reviewsSummary: ReviewsSummary
    ): this(
            bubbleRating = reviewsSummary.bubbleRating,
            reviewCount = reviewsSummary.reviewCount,
            ranking = reviewsSummary.ranking
    )

}
