/*
 * Converts an upcoming-item payload of nullable strings into the domain Upcoming, parsing the date
 * only when present and always passing the type, even null, to UpcomingType.getByType.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Upcoming
import com.fenleren.hotels.common.domain.UpcomingType
import com.fenleren.hotels.common.parseIsoDate

data class UpcomingDTO(
    val date: String?,
    val type: String?,
    val freeText: String?,
    val formatted: String?
) {
    fun toDomain(): Upcoming {
        return Upcoming(
            date = date?.parseIsoDate(),
            type = UpcomingType.getByType(type),
            freeText = freeText,
            formatted = formatted
        )
    }
}
