/*
 * Request body carrying one voucher code string for a pre-booking modification.
 */
package com.fenleren.hotels.data.api.booking.process.request

data class VoucherModificationPreBookingRequest(
    val voucherCode: String
)
