/*
 * Holds the full detail of one booking as a single immutable value: its identifier, stay, rooms,
 * customer, prices, guarantee and payment data, notes and flags. Most of these use the booking dto
 * types, plus a BookingCategory from the domain layer, and the class has no behaviour beyond what
 * a Kotlin data class generates.
 */
package com.fenleren.hotels.data.api.booking.management.response

import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.data.api.booking.dto.BookingOnlinePaymentDTO
import com.fenleren.hotels.data.api.booking.dto.CardTypeDTO
import com.fenleren.hotels.data.api.booking.dto.CreditCardBookingManagementDTO
import com.fenleren.hotels.data.api.booking.dto.CustomerDTO
import com.fenleren.hotels.data.api.booking.dto.GuaranteeTypeDTO
import com.fenleren.hotels.data.api.booking.dto.OCICOInfoDTO
import com.fenleren.hotels.data.api.booking.dto.PriceSummaryDTO
import com.fenleren.hotels.data.api.booking.dto.RoomConfirmDTO
import com.fenleren.hotels.data.api.booking.dto.StayDTO
import com.fenleren.hotels.data.api.booking.dto.VoucherBookingDTO

/**
 * Non-null properties such as bookingId, stay, rooms, customer, guaranteeType and
 * loyaltyMembershipRequired must be supplied; nullable ones like priceSummary, voucher and
 * ocicoInfo may be null. A single guaranteeType sits beside the guaranteeTypes list, and
 * digitalKeyAvailable can be true, false or null.
 */
data class BookingDetailResponse(
    val bookingId: String,

    val stay: StayDTO,

    val rooms: List<RoomConfirmDTO>,

    val customer: CustomerDTO,

    val priceSummary: PriceSummaryDTO?,

    val guaranteeType: GuaranteeTypeDTO,

    val bookingNotes: List<String>,

    val creditCardDetails: CreditCardBookingManagementDTO?,

    val searchType: String?,

    val promotionCode: String?,

    val voucher: VoucherBookingDTO?,

    val guaranteeTypes: List<GuaranteeTypeDTO>,

    val cardTypes: List<CardTypeDTO>?,

    val loyaltyMembershipRequired: Boolean,

    val onlinePayment: BookingOnlinePaymentDTO?,

    val category: BookingCategory?,

    val bookingRestriction: String?,

    val digitalKeyAvailable: Boolean?,

    val ocicoInfo: OCICOInfoDTO?
)
