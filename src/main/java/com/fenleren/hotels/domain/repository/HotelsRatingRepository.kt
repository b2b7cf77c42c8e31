package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.HotelRating
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Repository to provide access to [HotelRating] data.
 */
interface HotelsRatingRepository {
  /**
   * Get [HotelRating] list.
   */
  suspend fun getHotelsRating(hotels: List<String>): Either<DomainException, List<HotelRating>>
}
