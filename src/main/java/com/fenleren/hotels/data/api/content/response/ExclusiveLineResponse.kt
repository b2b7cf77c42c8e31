/*
 * Converts the exclusive line DTO list into domain objects, one per entry.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.ExclusiveLineDTO
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine

data class ExclusiveLineResponse(
    val exclusiveLine: List<ExclusiveLineDTO>
) {
    fun toDomain(): List<ExclusiveLine> {
        // Each entry's per-country phones become a map, and its links are converted one by one.
        return exclusiveLine.map { dto ->
            ExclusiveLine(
                dto.exclusiveLineId,
                dto.defaultPhone,
                dto.description,
                dto.title,
                dto.phoneByCountry.associate {
                    // If a country appears twice, associate keeps the later phone.
                    it.country to it.phone
                },
                dto.links.map { it.toDomain() }
            )
        }
    }
}
