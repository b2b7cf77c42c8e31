/*
 * Maps a renovation date range DTO onto NewlyRenovated, passing both nullable date strings through
 * unparsed.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.NewlyRenovated

data class HotelNewlyRenovatedDTO(
    val startDate: String?,
    val endDate: String?
) {
    fun toDomain(): NewlyRenovated {
        return NewlyRenovated(
            startDate = startDate,
            endDate = endDate
        )
    }
}
