/*
 * Immutable snapshot of the explore screen for one hotel; every field defaults to empty, null or
 * false, so a fresh instance means nothing has loaded yet.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.ui

import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Restaurant
import com.fenleren.hotels.common.domain.ServicesExtra
import com.fenleren.hotels.domain.exception.DomainException

data class MyBookingsExploreState(
    val hotelExtra: HotelExtra? = null,
    val pois: List<PoiMinModel> = emptyList(),
    val servicesExtra: ServicesExtra? = null,
    val restaurantsExtra: List<Restaurant> = emptyList(),
    val isLoading: Boolean = false,
    val error: DomainException? = null,
    val hotelCode: String? = null,
    val hotelName: String? = null
)
