/*
 * Sorts credit card guarantee types first; the arguments are swapped so true orders before false.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import com.fenleren.hotels.common.domain.GuaranteeType

private class CreditCardFirstComparator : Comparator<GuaranteeType> {
    override fun compare(g1: GuaranteeType, g2: GuaranteeType) = compareValues(g2.isCreditCard, g1.isCreditCard)
}
