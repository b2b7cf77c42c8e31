/*
 * Wraps a list of PoiNearDTO entries, with no conversion of its own.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.data.api.zimba.dto.PoiNearDTO

data class PoisNearResponse(
    val pois: List<PoiNearDTO>
)
