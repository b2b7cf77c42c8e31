package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Amenity

data class ServiceDTO(
    val code: String,
    val name: String
) {
    fun toDomain() = Amenity(code = code, name = name)
}
