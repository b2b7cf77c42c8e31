/*
 * Bundles booking, guest, guarantee and card details for changing an existing booking, keeping
 * originalMainGuest next to the new main guest.
 */
package com.fenleren.hotels.data.api.booking.management.request

import com.fenleren.hotels.data.api.booking.dto.CreditCardCheckoutDTO
import com.fenleren.hotels.data.api.booking.dto.GuestDTO
import com.fenleren.hotels.data.api.booking.dto.OtherGuestDTO

/**
 * Only roomReservationId is a var, so it can be reassigned after construction.
 */
data class ModifyBookingRequest(
    val bookingId: String,
    var roomReservationId: String,
    val comments: String?,
    val mainGuest: GuestDTO?,
    val otherGuests: List<OtherGuestDTO>?,
    val guaranteeType: String?,
    val creditCardDetails: CreditCardCheckoutDTO?,
    val originalMainGuest: GuestDTO?,
)
