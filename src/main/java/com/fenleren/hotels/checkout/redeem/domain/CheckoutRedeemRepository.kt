/*
 * Declares the suspending calls that apply redeemed points to a pre-booking or remove them; each
 * returns either a DomainException or a String.
 */
package com.fenleren.hotels.checkout.redeem.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface CheckoutRedeemRepository {

    suspend fun applyRedeemPointsToPreBooking(
        preBookingId: String,
        points: Int
    ): Either<DomainException, String>

    suspend fun removeRedeemPointsToPreBooking(
        preBookingId: String
    ): Either<DomainException, String>
}
