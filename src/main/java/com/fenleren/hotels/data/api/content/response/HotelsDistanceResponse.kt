/*
 * Carries a non-null list of per-hotel distance entries, which may still be empty.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.HotelDistanceDTO

data class HotelsDistanceResponse (
    val hotels: List<HotelDistanceDTO>
)
