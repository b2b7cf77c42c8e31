package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.api.content.dto.RoomTipDTO
import com.fenleren.hotels.data.api.content.dto.TravelerRatingDTO
import com.fenleren.hotels.data.api.content.dto.TravelerSubRatingDTO
import com.fenleren.hotels.data.api.content.dto.TravelerTypeDTO
import com.fenleren.hotels.data.api.content.dto.TripAdvisorAwardDTO
import com.fenleren.hotels.data.api.content.response.ReviewsSummaryResponse
import com.fenleren.hotels.reviews.domain.model.HotelRanking
import com.fenleren.hotels.reviews.domain.model.TravelerRating
import com.fenleren.hotels.reviews.domain.model.TravelerSubRating
import com.fenleren.hotels.reviews.domain.model.TravelerType
import com.fenleren.hotels.reviews.domain.model.TripAdvisorAward

/**
 * roomTips is the only nullable list, so callers must tell absent tips apart from an empty list.
 */
data class ReviewsSummary(
    val bubbleRating: Double,
    val reviewCount: Int,
    val tripAdvisorUrl: String,
    val ranking: HotelRanking,
    val awards: List<TripAdvisorAward>,
    val travelerRatings: List<TravelerRating>,
    val travelerTypes: List<TravelerType>,
    val travelerSubRatings: List<TravelerSubRating>,
    val images: List<String>,
    val roomTips: List<RoomTip>?,
) {
    constructor(summaryResponse: ReviewsSummaryResponse) : this(
        bubbleRating = summaryResponse.bubbleRating,
        reviewCount = summaryResponse.reviewCount,
        tripAdvisorUrl = summaryResponse.tripAdvisorUrl,
        ranking = summaryResponse.ranking.toDomain(),
        awards = summaryResponse.awards.map(TripAdvisorAwardDTO::toDomain),
        travelerRatings = summaryResponse.travelerRatings
            .map(TravelerRatingDTO::toDomain)
            .reversed(),
        travelerTypes = summaryResponse.travelerTypes.map(TravelerTypeDTO::toDomain),
        travelerSubRatings = summaryResponse.travelerSubRatings
            .map(TravelerSubRatingDTO::toDomain),
        images = summaryResponse.images,
        roomTips = summaryResponse.roomTips?.map(RoomTipDTO::toDomain),
    )
}
