/*
 * Holds the point-of-interest type DTOs returned by the API, unmapped.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.PoiTypeDTO

data class PoiTypesResponse(
    val poiTypes: List<PoiTypeDTO>
)
