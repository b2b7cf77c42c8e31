/*
 * Gives the missing-bookings screen two lookups: a booking, passed straight to the guest bookings
 * repository, and the customer's name. getCustomerInfo reads the account from the repository and
 * falls back to the interactor when the repository returns null. It maps the account to first and
 * last name only for B2C accounts. A Right(null) means there is no usable account or name.
 */
package com.fenleren.hotels.bookings.missingbookings.domain

import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import org.funktionale.either.Either

class MissingBookingsService(
    private val customerAccountRepository: CustomerAccountRepository,
    private val getCustomerAccountInteractor: GetCustomerAccountInteractor,
    private val guestBookingsRepository: GuestBookingsRepository,
) {
    suspend fun getBooking(request: BookingRequest): Either<DomainException, BookingDetail> {
        return guestBookingsRepository.getBooking(request)
    }

    suspend fun getCustomerInfo(): Either<DomainException, MissingBookingCustomerInfo?> {
        // An exception from the repository call becomes a Left holding an InternalException with
        // UNKNOWN_ERROR instead of propagating.
        return runCatching<Either<DomainException, CustomerAccount?>> {
            Either.right(customerAccountRepository.getCustomerAccount())
        }
            .getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }
            .inlineFlatMap { customerAccount ->
                // Fall back to the interactor when the repository has no cached account
                when {
                    // If the interactor fails, getOrNull drops its error, so the result is
                    // Right(null) rather than Left.
                    customerAccount != null -> Either.Right(customerAccount)

                    else -> Either.Right(getCustomerAccountInteractor.execute(Unit).getOrNull())
                }
            }
            .inlineFlatMap { Either.Right(it?.toCustomerInfo()) }
    }
}

/**
 * Any program type other than B2C yields null, so non-B2C accounts give no customer info.
 */
private fun CustomerAccount.toCustomerInfo(): MissingBookingCustomerInfo? =
    when {
        programType == ProgramType.B2C -> MissingBookingCustomerInfo(firstName, lastName)
        else -> null
    }
