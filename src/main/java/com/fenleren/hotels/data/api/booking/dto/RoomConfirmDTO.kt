/*
 * Holds one confirmed room of a booking: its guests, occupancy, optional room option, price
 * summary, reservation id and stay status.
 */
package com.fenleren.hotels.data.api.booking.dto

/**
 * The three allowed flags are nullable, so code reading them must handle null as well as true or
 * false.
 */
data class RoomConfirmDTO(
    val code: String,
    val name: String,
    val value: String,
    val occupancy: CheckoutOccupancyDTO,
    val mainGuest: GuestDTO,
    val otherGuests: List<OtherGuestDTO>,
    val option: RoomOptionDTO?,
    val priceSummary: PriceSummaryDTO,
    val comments: String?,
    val reservationId: String,
    val modificationAllowed: Boolean?,
    val cancellationAllowed: Boolean?,
    val linkableAllowed: Boolean?,
    val stayStatus: String
)
