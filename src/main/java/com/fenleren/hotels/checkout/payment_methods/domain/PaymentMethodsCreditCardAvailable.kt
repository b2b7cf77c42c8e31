/*
 * Holds three flags: credit card, non-refundable and third-party payment.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

data class PaymentMethodsCreditCardAvailable(
    val isCreditCard: Boolean,
    val isNonRefundable: Boolean,
    val isThirdPartyPayment: Boolean
)
