/*
 * Orders card types by whether their best prefix match on the current input is full. In ascending
 * order, partial matches come before full ones.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import android.text.Editable
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType

private class FullMatchComparator(
    private val inputNumber: Editable,
) :
    Comparator<PaymentMethodsCardType> {
    override fun compare(c1: PaymentMethodsCardType, c2: PaymentMethodsCardType) = compareValues(
        c1.bestStartMatch(inputNumber.toString()).fullMatch,
        c2.bestStartMatch(inputNumber.toString()).fullMatch,
    )
}
