/*
 * Contract for loading a hotel's contact data, returning either a domain error or the
 * HotelContact.
 */
package com.fenleren.hotels.hotelcontact.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface HotelContactRepository {
  suspend fun getHotelContact(hotelCode: String, language: String? = null): Either<DomainException, HotelContact>
}
