/*
 * Orders card types ascending by the number of their best prefix match against the input text. The
 * text is read again at each comparison.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import android.text.Editable
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType

private class NumberComparator(
    private val inputNumber: Editable,
) :
    Comparator<PaymentMethodsCardType> {
    override fun compare(c1: PaymentMethodsCardType, c2: PaymentMethodsCardType) = compareValues(
        c1.bestStartMatch(inputNumber.toString()).number,
        c2.bestStartMatch(inputNumber.toString()).number,
    )
}
