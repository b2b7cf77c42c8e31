/*
 * Has the same fields as CreditCardCheckoutDTO, but data class equality never matches across the
 * two types.
 */
package com.fenleren.hotels.data.api.booking.dto

data class CreditCardDetailsDTO(
    val code: String,
    val number: String,
    val expireDate: ExpireDateDTO
)
