/*
 * Orders card types ascending by the matchesLength of their best prefix match. The Editable is
 * read again at each comparison, so it reflects the current text.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import android.text.Editable
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType

private class MatchesLengthComparator(
    private val inputNumber: Editable,
) :
    Comparator<PaymentMethodsCardType> {
    override fun compare(type1: PaymentMethodsCardType, type2: PaymentMethodsCardType) = compareValues(
        type1.bestStartMatch(inputNumber.toString()).matchesLength,
        type2.bestStartMatch(inputNumber.toString()).matchesLength,
    )
}
