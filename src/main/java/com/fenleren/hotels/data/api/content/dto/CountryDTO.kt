package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.country.domain.model.Country

data class CountryDTO(
    val code: String,
    val name: String
) {
    fun toDomain() = Country(code = code, name = name)
}
