/*
 * A constraint that accepts a number only when its character count equals value exactly.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

data class Single(val value: Int): Constraint() {
    override fun validate(number: String): Boolean = number.length == value
}
