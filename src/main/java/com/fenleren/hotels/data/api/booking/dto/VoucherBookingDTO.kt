/*
 * Holds a required voucher code with nullable short and long descriptions.
 */
package com.fenleren.hotels.data.api.booking.dto

data class VoucherBookingDTO(
    val code: String,
    val shortDescription: String?,
    val description: String?
)
