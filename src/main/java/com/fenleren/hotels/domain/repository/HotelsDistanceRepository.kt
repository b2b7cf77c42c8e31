package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.HotelDistance
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Repository to provide access to [HotelDistance] data.
 */
interface HotelsDistanceRepository {
  /**
   * Get [HotelDistance] list.
   */
  suspend fun getHotelsDistance(hotels: List<String>):
    Either<DomainException, List<HotelDistance>>
}
