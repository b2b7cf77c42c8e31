/*
 * Binds one pre-booking id when it is built, so callers pass only points. Applying a redeem goes
 * straight to the repository, and its Either result is returned unchanged.
 */
package com.fenleren.hotels.checkout.redeem.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class CheckoutRedeemService(
    private val preBookingId: String,
    private val checkoutRedeemRepository: CheckoutRedeemRepository
) {
    /**
     * Points are not checked here; zero or negative values reach the repository as given.
     */
    suspend fun applyRedeem(points: Int): Either<DomainException, String> {
        return checkoutRedeemRepository.applyRedeemPointsToPreBooking(
            preBookingId = preBookingId,
            points = points
        )
    }
}
