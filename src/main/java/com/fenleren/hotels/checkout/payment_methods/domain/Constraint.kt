/*
 * Declares a sealed rule that reports whether a card number string passes it.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

sealed class Constraint {

    abstract fun validate(number: String): Boolean
}
