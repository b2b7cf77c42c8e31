/*
 * Builds a hotel's contact response by fetching the hotel first and then its contact data, each
 * from its own repository, and passes rating lookups straight through. Both lookups are suspend
 * calls made one after the other. Any Left from either repository is returned unchanged, so the
 * contact lookup runs only if the hotel lookup succeeds.
 */
package com.fenleren.hotels.hotelcontact.domain

import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.hotelcontact.data.GetHotelContactResponse
import org.funktionale.either.Either

class GetHotelContactService(
  private val hotelRepository: HotelRepository,
  private val hotelContactRepository: HotelContactRepository,
  private val ratingRepository: RatingRepository
) {

  suspend fun getHotelContact(hotelCode: String): Either<DomainException, GetHotelContactResponse> {
    val hotelProjection = hotelRepository.getHotel(hotelCode)

    // Stop at the first failure and pass its error on
    val hotel = when (hotelProjection) {
      is Either.Left -> return Either.Left(hotelProjection.l)

      is Either.Right -> hotelProjection.r
    }

    // The language argument is left at the repository's default of null.
    val contactProjection = hotelContactRepository.getHotelContact(hotelCode)
    return when (contactProjection) {
      is Either.Left -> Either.Left(contactProjection.l)

      is Either.Right -> Either.Right(GetHotelContactResponse(hotel,contactProjection.r))
    }
  }

  suspend fun getRating(hotelCode: String): Either<DomainException, RatingResponse> =
    ratingRepository.getRating(hotelCode)
}
