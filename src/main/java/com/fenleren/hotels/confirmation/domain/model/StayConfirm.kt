/*
 * Groups a stay's occupancy and rooms with the single rate they share.
 */
package com.fenleren.hotels.confirmation.domain.model

import com.fenleren.hotels.common.domain.CheckoutOccupancy

data class StayConfirm(
        val occupancy: CheckoutOccupancy,
        val rooms: List<RoomConfirm>,
        val rate: CheckoutRate,
)
