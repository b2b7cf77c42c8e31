/*
 * Groups one booking's id, customer, pricing, rooms and stay, plus a promotion code and a voucher
 * that may each be null. Unlike AdjustVoucherInfo it is not Parcelable, only a plain immutable
 * value.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain

import com.fenleren.hotels.common.domain.Customer
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.RoomBookingManagement
import com.fenleren.hotels.common.domain.StayBookings
import com.fenleren.hotels.common.domain.VoucherBooking

data class VoucherAdjustedBooking(
    val bookingId: String,
    val customer: Customer,
    val loyaltyMembershipRequired: Boolean,
    val priceSummary: PriceSummary,
    val rooms: List<RoomBookingManagement>,
    val stay: StayBookings,
    val promotionCode: String?,
    val voucher: VoucherBooking?
)
