/*
 * Pushes a new pre-booking into checkout state, emitting it only after prices, payment methods and
 * expiration are updated.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.payment_methods.presentation.PaymentMethodsModel
import com.fenleren.hotels.common.domain.PreBooking

internal suspend fun CheckoutStateViewModel.updatePrebookingData(
    preBooking: PreBooking,
    guestChanged: Boolean,
) {
    // Skipped when the total with tax or its currency is null.
    preBooking.priceSummary.totalWithTax?.currency?.let {
        setupPriceSummary(preBooking, it)
    }

    paymentMethods.value = PaymentMethodsModel(preBooking)

    updatePreBookingExpirationDate(preBooking.expirationDateTime)

    _preBookingData.emit(preBooking)

    if (guestChanged) triggerUpdateFreeVipBreakfast()
}
