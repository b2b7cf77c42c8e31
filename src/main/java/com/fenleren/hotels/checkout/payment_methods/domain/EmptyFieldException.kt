/*
 * Signals an expiration date that is blank or shorter than five characters.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

class EmptyFieldException : Exception()
