package com.fenleren.hotels.checkout.payment_methods.domain

/**
 * Data class that is used to store information of possible different requirement
 * to the input card number.
 *
 * @param number      The number formed by the first few digits
 * @param fullMatch   True if full card number has passed every validation provided by the [PaymentMethodsCardType]
 * @param matchesLength True if provided card number contains length of current data
 */
data class CardRequirementsMatching(val number: Int = 0, val fullMatch: Boolean = false, val matchesLength: Boolean = false)
