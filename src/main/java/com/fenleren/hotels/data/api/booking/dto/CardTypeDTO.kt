/*
 * Data holder pairing a card type's code with its name, with no mapping.
 */
package com.fenleren.hotels.data.api.booking.dto

data class CardTypeDTO(
    val code: String,
    val name: String
)
