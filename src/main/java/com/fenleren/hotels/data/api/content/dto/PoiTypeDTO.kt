package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.atractions.domain.models.PoiType
import com.fenleren.hotels.common.domain.PoiTypeEnum

data class PoiTypeDTO(
    val type: PoiTypeEnum,
    val name: String
) {
    fun toDomain() = PoiType(type = type, name = name)
}
