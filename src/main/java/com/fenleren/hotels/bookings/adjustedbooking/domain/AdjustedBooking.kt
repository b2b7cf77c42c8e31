/*
 * Holds one booking's stay, rooms, customer, notes and pricing as a single immutable value, which
 * AdjustedBookingService returns from getAdjustedBookings.
 */
package com.fenleren.hotels.bookings.adjustedbooking.domain

import com.fenleren.hotels.common.domain.CardType
import com.fenleren.hotels.common.domain.Customer
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.RoomBookingManagement
import com.fenleren.hotels.common.domain.StayBookings

/**
 * The two price summaries, the price difference, the promotion code and the card types may be
 * null, so readers must handle their absence.
 */
data class AdjustedBooking(
    val bookingId: String,
    val stay: StayBookings,
    val rooms: List<RoomBookingManagement>,
    val customer: Customer,
    val priceSummary: PriceSummary?,
    val priceSummaryCurrent: PriceSummary?,
    val priceDiffModifyDate: Float?,
    val bookingNotes: List<String>,
    val promotionCode: String?,
    val cardTypes: List<CardType>?,
    val loyaltyMembershipRequired: Boolean
)
