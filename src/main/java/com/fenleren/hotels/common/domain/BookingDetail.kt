/*
 * Groups a booking's data into one immutable value: its id, stay, rooms, customer, pricing,
 * guarantee and card options, notes, voucher, payment, category, restriction and flags. Nullable
 * fields may be absent.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.bookings.cancelbooking.domain.BookingOnlinePayment
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingRestriction
import com.fenleren.hotels.bookings_new.myBookings.domain.OcicoInfo
import com.fenleren.hotels.common.domain.enums.Crowd

/**
 * As a data class, equals and copy cover every field, so two instances with the same bookingId but
 * different rooms are unequal.
 */
data class BookingDetail(
        val bookingId: String,
        val stay: StayBookings,
        val rooms: List<RoomBookingManagement>,
        val customer: com.fenleren.hotels.common.domain.Customer,
        val priceSummary: PriceSummary?,
        val guaranteeType: GuaranteeType,
        val bookingNotes: List<String>,
        val creditCardDetails: CreditCardBookingManagement?,
        val searchType:String?,
        val promotionCode: String?,
        val voucher: VoucherBooking?,
        val guaranteeTypes: List<GuaranteeType>,
        val cardTypes: List<CardType>?,
        val loyaltyMembershipRequired: Boolean,
        val ableToModifyDates: Boolean,
        val crowd: Crowd? = null,
        val category: BookingCategory?,
        val onlinePayment: BookingOnlinePayment?,
        val restriction: BookingRestriction?,
        val digitalKeyAvailable: Boolean,
        val ocicoInfo: OcicoInfo?

)
