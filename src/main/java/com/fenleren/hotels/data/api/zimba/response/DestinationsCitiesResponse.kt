/*
 * Wraps a list of city DTOs as one response with no conversion.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.data.api.dto.DestinationsCityDTO

data class DestinationsCitiesResponse(
    val cities: List<DestinationsCityDTO>,
)
