/*
 * Carries a state's code and name and maps them one-to-one into CountryState.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.country.domain.model.CountryState

data class StateDTO(
    val code: String,

    val name: String
) {
    fun toDomain() = CountryState(code = code, name = name)
}
