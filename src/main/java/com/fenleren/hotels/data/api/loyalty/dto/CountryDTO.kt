/*
 * Country data whose code and name may each be null.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.country.domain.model.Country

data class CountryDTO(
    val code: String?,
    val name: String?
) {
    /**
     * Returns null unless both code and name are present, so callers must handle incomplete
     * entries.
     */
    fun toDomain(): Country? = if (code != null && name != null) {
        Country(
            code = code,
            name = name,
        )
    } else {
        null
    }
}
