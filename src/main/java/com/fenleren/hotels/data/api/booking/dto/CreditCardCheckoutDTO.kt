/*
 * Carries a card code, number and expiry date, with the same fields as CreditCardDetailsDTO.
 */
package com.fenleren.hotels.data.api.booking.dto

data class CreditCardCheckoutDTO(
    val code: String,
    val number: String,
    val expireDate: ExpireDateDTO
)
