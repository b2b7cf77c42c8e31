/*
 * Suspending helper that emits the payment data's expirationDateTime into the checkout model's
 * _preBookingExpirationDate and suspends until the emit returns.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentData

internal suspend fun emitPreBookingExpiration(
    model: CheckoutStateViewModel, data: OnlinePaymentData
) {
    model._preBookingExpirationDate.emit(data.expirationDateTime)
}
