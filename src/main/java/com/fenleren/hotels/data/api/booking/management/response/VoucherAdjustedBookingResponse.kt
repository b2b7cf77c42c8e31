/*
 * Models a booking returned after a voucher adjustment: its id, customer, price summary, booked
 * rooms and stay, and whether loyalty membership is required.
 */
package com.fenleren.hotels.data.api.booking.management.response

import com.fenleren.hotels.data.api.booking.dto.CustomerDTO
import com.fenleren.hotels.data.api.booking.dto.PriceSummaryDTO
import com.fenleren.hotels.data.api.booking.dto.RoomConfirmDTO
import com.fenleren.hotels.data.api.booking.dto.StayDTO
import com.fenleren.hotels.data.api.booking.dto.VoucherBookingDTO

data class VoucherAdjustedBookingResponse(
    val bookingId: String,
    val customer: CustomerDTO,
    val loyaltyMembershipRequired: Boolean,
    val priceSummary: PriceSummaryDTO,
    val rooms: List<RoomConfirmDTO>,
    val stay: StayDTO,
    val promotionCode: String?,
    val voucher: VoucherBookingDTO?
)
