/*
 * Maps a hotel's ranking position, total and city from the API shape into the domain HotelRanking.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.reviews.domain.model.HotelRanking

data class RankingDTO(
        val position: Int,
        val total: Int,
        val city: String
)  {
  fun toDomain() = HotelRanking(
          position = position,
          total = total,
          city = city
  )
}
