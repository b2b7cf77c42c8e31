package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.atractions.domain.models.Poi
import com.fenleren.hotels.common.domain.PoiTypeEnum
import com.fenleren.hotels.data.api.dto.CoordinateDTO

data class PoiDTO(
    val code: String,
    val type: PoiTypeEnum,
    val name: String,
    val description: String?,
    val detailPagePath: String?,
    val coordinates: CoordinateDTO,
    val distance: DistanceDTO,
    val address: AddressDTO,
    val phone: String?,
) {
    /**
     * Nullable description, detail path and phone are copied as they are.
     */
    fun toDomain() = Poi(
        code = code,
        type = type,
        name = name,
        description = description,
        detailPagePath = detailPagePath,
        coordinates = coordinates.toDomain(),
        distance = distance.toDomain(),
        address = address.toDomain(),
        phone = phone
    )
}
