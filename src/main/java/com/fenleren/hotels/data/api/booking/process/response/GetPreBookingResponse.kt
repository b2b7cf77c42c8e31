/*
 * Holds the outcome of a pre-booking step as one immutable value that bundles an identifier, the
 * stay, the rooms, a price summary, and the payment, voucher, redemption and deal details. Each of
 * these details is kept in its own DTO or as a raw string or flag.
 */
package com.fenleren.hotels.data.api.booking.process.response

import com.fenleren.hotels.data.api.booking.dto.CheckoutRoomDTO
import com.fenleren.hotels.data.api.booking.dto.GuaranteeTypeDTO
import com.fenleren.hotels.data.api.booking.dto.OnlinePaymentDTO
import com.fenleren.hotels.data.api.booking.dto.PriceSummaryDTO
import com.fenleren.hotels.data.api.booking.dto.RedemptionDTO
import com.fenleren.hotels.data.api.booking.dto.RedemptionPaymentDTO
import com.fenleren.hotels.data.api.booking.dto.StayDTO
import com.fenleren.hotels.data.api.booking.dto.VoucherBookingDTO
import com.fenleren.hotels.data.api.dto.DealOfTheDayDTO

/**
 * Only preBookingId, stay, rooms, priceSummary, guaranteeTypes, searchType,
 * loyaltyMembershipRequired and expirationDateTime are non-null, and every other field may be
 * null. expirationDateTime and commissionPercentage are kept as strings, so any caller that needs
 * them as a time or number must parse them itself.
 */
data class GetPreBookingResponse(
    val preBookingId: String,
    val stay: StayDTO,
    val rooms: List<CheckoutRoomDTO>,
    val priceSummary: PriceSummaryDTO,
    val bookingNotes: List<String>?,
    val guaranteeTypes: List<GuaranteeTypeDTO>,
    val searchType: String,
    val promotionCode: String?,
    val voucher: VoucherBookingDTO?,
    val voucherApplied: Boolean?,
    val cardTypes: List<String>?,
    val loyaltyMembershipRequired: Boolean,
    val commissionPercentage: String?,
    val onlinePayments: List<OnlinePaymentDTO>?,
    val dealOfTheDay: DealOfTheDayDTO?,
    val device: String?,
    val crowd: String?,
    val redeemable: Boolean?,
    val redemption: RedemptionDTO?,
    val redemptionPayment: RedemptionPaymentDTO?,
    val externalReference: String?,
    val expirationDateTime: String,
    val freeUpgradeBB: Boolean?
)
