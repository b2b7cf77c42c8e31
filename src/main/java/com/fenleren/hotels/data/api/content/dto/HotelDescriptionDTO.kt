/*
 * Turns a hotel's optional title and short description from content DTO into domain form.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.HotelDescription

class HotelDescriptionDTO(
    val title: String?,
    val shortDescription: String?
) {
    /**
     * Nulls are copied through unchanged, and no defaults are filled in.
     */
    fun toDomain(): HotelDescription = HotelDescription(
        title = title,
        shortDescription = shortDescription
    )
}
