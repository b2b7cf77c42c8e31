/*
 * Wraps the list of nearby hotel entries returned by a content request.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.HotelNearbyDTO

data class NearbyHotelsResponse(
    val nearbyHotels: List<HotelNearbyDTO>
)
