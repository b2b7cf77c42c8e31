/*
 * Forwards apply and remove point-redemption calls for a pre-booking to the booking-process API. A
 * failed result is passed through untouched. A successful response is reduced to the pre-booking
 * id it carries.
 */
package com.fenleren.hotels.checkout.redeem.data

import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedeemRepository
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.booking.process.request.CheckoutRedeemPreBookingRequest
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

internal class CheckoutRedeemRepositoryImpl(private val bookingProcessApi: BookingProcessApi) :
    CheckoutRedeemRepository {
    /**
     * The point count travels in a CheckoutRedeemPreBookingRequest body. The returned string is
     * the id read from the response, not the preBookingId argument.
     */
    override suspend fun applyRedeemPointsToPreBooking(
        preBookingId: String,
        points: Int
    ): Either<out DomainException, String> =
        bookingProcessApi.applyRedemptionPointsToPreBooking(
            preBookingId = preBookingId,
            body = CheckoutRedeemPreBookingRequest(points = points)
        )
            .right()
            .let { projection ->
                // Keep the error as is, map a successful response to its pre-booking id
                when (val e = projection.e) {
                    is Either.Left -> Either.Left(e.l)
                    is Either.Right -> Either.Right(e.r.preBookingId)
                }
            }

    /**
     * Uses the same Left-through, Right-to-id mapping as the apply path, so a change to one should
     * be mirrored here.
     */
    override suspend fun removeRedeemPointsToPreBooking(preBookingId: String): Either<out DomainException, String> =
        bookingProcessApi.removeRedemptionPointsToPreBooking(preBookingId)
            .right()
            .let { projection ->
                when (val e = projection.e) {
                    is Either.Left -> Either.Left(e.l)
                    is Either.Right -> Either.Right(e.r.preBookingId)
                }
            }
}
