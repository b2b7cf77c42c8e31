/*
 * Groups a card's type, number and expiry date into one data-class value.
 */
package com.fenleren.hotels.common.domain

data class CreditCardBookingManagement(
    val type: CardType,
    val number: String,
    val expireDate: ExpireDate
)
