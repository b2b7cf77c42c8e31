/*
 * A constraint that accepts a number whose character count falls within range, with both ends
 * included.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

import kotlin.ranges.IntRange

data class Range(val range: IntRange): Constraint() {
    override fun validate(number: String): Boolean = number.length in range
}
