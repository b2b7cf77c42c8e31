/*
 * Stores an expiry date as integer month and year, and checks neither range.
 */
package com.fenleren.hotels.data.api.booking.dto

data class ExpireDateDTO(
    val month: Int,
    val year: Int
)
