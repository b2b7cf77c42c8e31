/*
 * Groups a card code, number and expiry date into one data-class value.
 */
package com.fenleren.hotels.common.domain

data class CreditCardCheckout(
    val code: String,
    val number: String,
    val expireDate: ExpireDate
)
