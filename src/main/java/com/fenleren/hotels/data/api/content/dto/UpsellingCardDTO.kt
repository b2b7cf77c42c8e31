/*
 * Turns an upselling card payload into the domain UpsellingCard by resolving its type string
 * through StayOptionType.get and converting the media DTO into an external image.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.upselling.list.domain.UpsellingCard

data class UpsellingCardDTO(
    val type: String,
    val image: ExternalMediaDTO
) {
    fun toDomain(): UpsellingCard {
        return UpsellingCard(
            type = StayOptionType.get(type),
            image = image.toDomain().toExternalImage()
        )
    }
}
