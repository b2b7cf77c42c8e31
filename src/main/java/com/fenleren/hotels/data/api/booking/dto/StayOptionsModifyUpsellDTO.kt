/*
 * Requests a change to one stay option by its code; dates and quantity are optional.
 */
package com.fenleren.hotels.data.api.booking.dto

data class StayOptionsModifyUpsellDTO(
    val stayOptionCode: String,
    val effectiveDates: List<String>? = null,
    val quantity: Int? = null,
)
