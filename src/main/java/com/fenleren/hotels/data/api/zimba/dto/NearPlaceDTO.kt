package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.resultspage.domain.NearPlace

data class NearPlaceDTO(
    val name: String,
    val placeId: String,
    val type: String,
    val code: String?,
) {
    /**
     * Only code may be null; the other fields are copied without checks.
     */
    fun toDomain() = NearPlace(
        name = name,
        placeId = placeId,
        type = type,
        code = code,
    )
}
