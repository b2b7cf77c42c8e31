/*
 * Pairs a voucher code with the main guest, room ids and a commit flag.
 */
package com.fenleren.hotels.data.api.booking.management.request

import com.fenleren.hotels.data.api.booking.dto.GuestDTO

data class VoucherApplyBookingRequest(
    val voucherCode: String,
    val commit: Boolean,
    val mainGuest: GuestDTO,
    val roomId: List<String>,
)
