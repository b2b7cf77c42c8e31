package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.searchbar.root.domain.LocalizationHotel
import org.funktionale.either.Either

/**
 * Repository to provide access to [LocalizationHotel] data.
 */
interface LocalizationHotelRepository {
  /**
   * Get Hotels by location
   */
  suspend fun getHotelsByLocation(latitude: Double, longitude: Double): Either<DomainException, List<LocalizationHotel>?>
}
