package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Restaurant
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Repository to provide access to [HotelExtra] data.
 */
interface HotelExtraRepository {
  /**
   * Get [HotelExtra].
   */
  suspend fun getHotelExtra(hotelCode: String, galleryWithVideos: Boolean = false):
    Either<DomainException, HotelExtra>

  /**
   * Get [Restaurant] list.
   */
  suspend fun getRestaurantsInfo(hotelCode: String):
    Either<DomainException, List<Restaurant>?>

  /**
   * Delete all [HotelExtra].
   */
  fun removeHotelExtra()
}
