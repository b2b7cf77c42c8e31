/*
 * Describes one booked room for confirmation: its code, name and value, occupancy, main guest and
 * other guests, plus an optional room option and price summary.
 */
package com.fenleren.hotels.confirmation.domain.model

import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.OtherGuest
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.RoomOption

/**
 * Only option and priceSummary may be null; all other fields must be supplied.
 */
data class RoomConfirm(
        val code: String,
        val name: String,
        val value: String,
        val occupancy: CheckoutOccupancy,
        val mainGuest: Guest,
        val otherGuests: List<OtherGuest>,
        val option: RoomOption?,
        val priceSummary: PriceSummary?,
)
