/*
 * Signals an expiration date whose month is before the current month.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

class InvalidDateException : Exception()
