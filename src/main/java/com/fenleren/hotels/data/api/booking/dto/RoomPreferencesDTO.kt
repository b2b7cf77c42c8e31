/*
 * Groups a room's guest data: mainGuest is required, while comments, optionCode and otherGuests
 * may be null.
 */
package com.fenleren.hotels.data.api.booking.dto

data class RoomPreferencesDTO(
    val comments: String?,
    val optionCode: String?,
    val mainGuest: GuestDTO,
    val otherGuests: List<OtherGuestDTO>?,
)
