/*
 * Holds one way of reaching a hotel from the content API and maps it to the domain model.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.hotelmap.domain.HowToArrive
import com.fenleren.hotels.hotelmap.domain.HowToArriveTypeId

data class HowToArriveDTO(
    val type: HowToArriveTypeId,
    val title: String,
    val subtitle: String?,
    val description: String
) {

    /**
     * Arguments pass by position, so their order must match HowToArrive's constructor.
     */
    fun toDomain() = HowToArrive(type, title, subtitle, description)
}
