/*
 * Groups a hotel's extra details, its points of interest and the distance units used to show them.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.domain

import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Pois

data class Explore(
        val hotelExtra: HotelExtra,
        val pois: Pois,
        val distanceUnits: DistanceUnits
)
