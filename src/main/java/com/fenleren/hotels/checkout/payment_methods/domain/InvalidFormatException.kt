/*
 * Signals an expiration date that cannot be parsed as month/year numbers.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

class InvalidFormatException : Exception()
