/*
 * Pass-through function that returns the given pre-booking unchanged, for use as the success
 * branch of a fold.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.PreBooking

internal object PreBookingIdentity : Function1<PreBooking, PreBooking> {

    override fun invoke(preBooking: PreBooking): PreBooking {
        return preBooking
    }

}
