/*
 * Reloads prebooking data for a new id on the checkout state model, first setting the redemption
 * flag and resetting upselling status.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.domain.exception.DomainException

class PrebookingUpdater(
    private val withLoading: Boolean,
    private val model: CheckoutStateViewModel,
    private val isPointsRedeemed: Boolean,
    private val newPreBookingId: String
) {
    suspend fun update() {
        runCatching {
            if (withLoading) {
                model.loadingState.value = true
            }
            model.hasAppliedRedemption.value = isPointsRedeemed
            model.resetUpsellingStatus()
            model.loadPrebookingData(newPreBookingId)
        }.onFailure {
            // A failure that is not a domain exception sets the error state to null.
            model.errorState.value = it as? DomainException
        }
        // Runs after runCatching, so loading clears on success and failure alike.
        if (withLoading) {
            model.loadingState.value = false
        }
    }
}
