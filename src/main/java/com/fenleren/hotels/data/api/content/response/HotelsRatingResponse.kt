/*
 * Carries a non-null list of per-hotel rating entries, and an empty list is allowed.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.HotelRatingDTO

data class HotelsRatingResponse (
    val hotels: List<HotelRatingDTO>
)
