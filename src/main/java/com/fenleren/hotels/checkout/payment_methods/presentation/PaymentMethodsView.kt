/*
 * Receives a scanned card's type, number and MM/YY expiry from PaymentMethodsPresenter.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType

interface PaymentMethodsView {
    fun setCardType(cardType: PaymentMethodsCardType)
    fun setCardNumber(cardNumber: String)
    fun setExpirationDate(date: String)
}
