/*
 * Holds a booking's hotel info, an optional co-brand image and a list of benefits as one immutable
 * value.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.domain

import com.fenleren.hotels.benefitsloyalty.domain.Benefits
import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.cobrand.domain.CoBrandImages

data class BookingSummary(
    val hotelInfo: HotelInfo,
    val coBrandImage: CoBrandImages?,
    val benefits: List<Benefits>
)
