/*
 * Pairs a card number and expiry date with an optional CardTypeDTO, and has no code field.
 */
package com.fenleren.hotels.data.api.booking.dto

data class CreditCardBookingManagementDTO(
    val type: CardTypeDTO?,
    val number: String,
    val expireDate: ExpireDateDTO
)
