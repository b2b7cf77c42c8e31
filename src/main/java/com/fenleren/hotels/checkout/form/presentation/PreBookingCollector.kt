/*
 * Turns each non-null pre-booking into two fragment updates: it configures the book now button and
 * shows or hides the additional guest section.
 */
package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.common.domain.PreBooking
import kotlinx.coroutines.flow.FlowCollector

class PreBookingCollector(private val fragment: CheckoutFragment): FlowCollector<PreBooking?> {
    override suspend fun emit(value: PreBooking?) {
        // A null emission changes nothing and leaves the previous setup in place.
        value?.let { preBooking ->
            // setup the book now button only when
            // we know the PreBooking ID
            fragment.setUpBookNowButton(
                preBookingId = preBooking.preBookingId,
                loyaltyMembershipRequired = preBooking.loyaltyMembershipRequired,
            )
            // The section shows only for more than one adult: 2 adults pass true, while 1 adult
            // passes false.
            fragment.showAdditionalGuestSection(preBooking.stayOccupancy.occupancy.adults > 1)
        }
    }
}
