/*
 * Holds one booking's stay, rooms, customer, notes and price summary, plus nullable fields for a
 * second price summary and a price difference.
 */
package com.fenleren.hotels.data.api.booking.management.response

import com.fenleren.hotels.data.api.booking.dto.CardTypeDTO
import com.fenleren.hotels.data.api.booking.dto.CustomerDTO
import com.fenleren.hotels.data.api.booking.dto.PriceSummaryDTO
import com.fenleren.hotels.data.api.booking.dto.RoomConfirmDTO
import com.fenleren.hotels.data.api.booking.dto.StayDTO

/**
 * Being a data class, equality, hashing and copy() cover all eleven properties; the four nullable
 * properties can be absent and must be null-checked.
 */
data class AdjustedBookingResponse(
    val bookingId: String,
    val stay: StayDTO,
    val rooms: List<RoomConfirmDTO>,
    val customer: CustomerDTO,
    val priceSummary: PriceSummaryDTO,
    val bookingNotes: List<String>,
    val promotionCode: String?,
    val cardTypes: List<CardTypeDTO>?,
    val loyaltyMembershipRequired: Boolean,
    val priceSummaryCurrent: PriceSummaryDTO?,
    val priceDiffModifyDate: Float?
)
