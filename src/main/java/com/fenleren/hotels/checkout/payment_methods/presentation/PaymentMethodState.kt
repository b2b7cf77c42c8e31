/*
 * Holds a payment choice: its guarantee type, an optional card type, and whether the user made the
 * choice, which defaults to true.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType
import com.fenleren.hotels.common.domain.GuaranteeType

data class PaymentMethodState(
    val guaranteeType: GuaranteeType,
    val paymentMethodsCardType: PaymentMethodsCardType? = null,
    val selectedByUser: Boolean = true
)
