/*
 * Groups one booking's identifier, stay, rooms, customer, guarantee, card details, price summary,
 * notes, status and points into a single read-only value built on booking DTOs.
 */
package com.fenleren.hotels.data.api.booking.process.response

import com.fenleren.hotels.data.api.booking.dto.CustomerDTO
import com.fenleren.hotels.data.api.booking.dto.PriceSummaryDTO
import com.fenleren.hotels.data.api.booking.dto.RoomConfirmDTO
import com.fenleren.hotels.data.api.booking.dto.StayDTO

/**
 * Card code, card number, notes, search type, promotion code and points earned are nullable and
 * may be absent, while every other property must be present.
 */
data class GetBookingResponse(
    val bookingId: String,
    val stay: StayDTO,
    val rooms: List<RoomConfirmDTO>,
    val customer: CustomerDTO,
    val guaranteeType: String,
    val creditCardCode: String?,
    val creditCardNumber: String?,
    val priceSummary: PriceSummaryDTO,
    val bookingNotes: List<String>?,
    val searchType: String?,
    val promotionCode: String?,
    val status: String,
    val complete: Boolean,
    val totalPointsEarned: Int?,
)
