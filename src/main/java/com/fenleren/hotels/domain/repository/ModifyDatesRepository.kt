package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.ModifyBookingDates
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Repository to modify booking dates.
 */
interface ModifyDatesRepository {
  /**
   * Modify the booking dates.
   */
  suspend fun modifyBookingDates(
    bookingId: String,
    modifyDates: ModifyBookingDates
  ): Either<DomainException, String>
}
