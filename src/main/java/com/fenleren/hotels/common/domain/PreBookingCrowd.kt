/*
 * Looks up the crowd for a pre-booking from the guest details and returns null when there is no
 * booking.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.BookingFor
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.enums.Crowd

internal suspend fun preBookingCrowd(
    booking: PreBooking?, model: MyDetailsViewModel?, loyaltyMembershipRequired: Boolean
): Crowd? {
    // Without a details model, the booking is treated as being for oneself, and a null crowd is
    // passed on.
    return booking?.getCrowd(
        model?.bookingFor ?: BookingFor.MY_SELF, model?.crowd, loyaltyMembershipRequired
    )
}
