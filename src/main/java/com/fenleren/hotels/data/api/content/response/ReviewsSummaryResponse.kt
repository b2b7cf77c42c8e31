/*
 * Carries an aggregated review summary with rating, count, ranking, awards and rating breakdowns,
 * where every field except room tips is non-null.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.RankingDTO
import com.fenleren.hotels.data.api.content.dto.RoomTipDTO
import com.fenleren.hotels.data.api.content.dto.TravelerRatingDTO
import com.fenleren.hotels.data.api.content.dto.TravelerSubRatingDTO
import com.fenleren.hotels.data.api.content.dto.TravelerTypeDTO
import com.fenleren.hotels.data.api.content.dto.TripAdvisorAwardDTO

data class ReviewsSummaryResponse(
    val bubbleRating: Double,
    val reviewCount: Int,
    val tripAdvisorUrl: String,
    val ranking: RankingDTO,
    val awards: List<TripAdvisorAwardDTO>,
    val travelerRatings: List<TravelerRatingDTO>,
    val travelerTypes: List<TravelerTypeDTO>,
    val travelerSubRatings: List<TravelerSubRatingDTO>,
    val images: List<String>,
    val roomTips: List<RoomTipDTO>?,
)
