/*
 * Declares the asynchronous lookup of available dates, returning either a domain error or the list
 * of dates.
 */
package com.fenleren.hotels.offers.common.domain

import com.fenleren.hotels.common.domain.AvailableDatesInput
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

interface HotelAvailableDatesRepository {
  suspend fun getAvailableDates(availableDatesInput: AvailableDatesInput): Either<DomainException, List<LocalDate>>
}
