/*
 * Holds a hotel service from the content API and copies it into the domain amenity.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.HotelAmenity

data class HotelServiceDTO(
    val name: String,
    val description: String,
    val code: String,
    val price: String?
) {

    /**
     * Price passes through unchanged, null included.
     */
    fun toDomain() = HotelAmenity(
        code = code,
        name = name,
        description = description,
        price = price
    )
}
