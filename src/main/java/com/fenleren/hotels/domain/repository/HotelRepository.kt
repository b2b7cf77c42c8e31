package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.NearbyHotel
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.upselling.ui.UpsellingHotelData
import org.funktionale.either.Either

/**
 * Repository to provide access to [Hotel] data.
 */
interface HotelRepository {

  /**
   * Get [Hotel] list.
   */
  suspend fun getHotels(hotelCodes: List<String>): Either<DomainException, List<Hotel>>

  /**
   * Get [Hotel].
   */
  suspend fun getHotel(hotelCode: String): Either<DomainException, Hotel>

  /**
   * Get [Room] list.
   */
  suspend fun getRoomsByHotel(hotelCode: String): Either<DomainException, List<Room>>

  /**
   * Delete all [Hotel].
   */
  suspend fun removeHotels(): Either<DomainException, Unit>

  /**
   * Delete all [Hotel] preferences.
   */
  suspend fun removeHotelsPreferences(): Either<DomainException, Unit>

  /**
   * Get [DestinationCurrentSearch].
   */
  suspend fun getFavoriteHotel(hotelCode: String): Either<DomainException, DestinationCurrentSearch>

  /**
   * Find [Destination] given a hotel url segment.
   */
  suspend fun findHotel(hotelOverviewPath: String): Either<DomainException, Destination>

  /**
   * Get [Image] list.
   */
  suspend fun getHotelImages(
    hotelCode: String,
    galleryWithVideos: Boolean = true
  ): Either<DomainException, List<Image>>

  /**
   * Get [NearbyHotel].
   */
  suspend fun getNearbyHotels(hotelCode: String): Either<DomainException, List<NearbyHotel>>

  /**
   * Unlike the other lookups here, this returns a plain list rather than an Either. Callers get no
   * DomainException to branch on, so an empty list is the only outcome they can check when nothing
   * is found for the given codes.
   */
  suspend fun getHotelsFromDb(hotelCodes: List<String>): List<Hotel>

  /**
   * Delete [DestinationCurrentSearch].
   */
  suspend fun removeFavoriteHotel(): Either<DomainException, Unit>

  /**
   * Store past selected [UpsellingHotelData] in memory.
   */
  fun setInMemoryUpsellingHotelData(data: UpsellingHotelData)

  /**
   * Get past selected in memory [UpsellingHotelData].
   */
  fun getInMemoryUpsellingHotelData(): UpsellingHotelData?

  /**
   * Clear past selected in memory [UpsellingHotelData] if any.
   */
  fun clearInMemoryUpsellingHotelData()
}
