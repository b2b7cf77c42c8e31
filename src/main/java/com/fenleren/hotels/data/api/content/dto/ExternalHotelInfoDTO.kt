/*
 * Carries a hotel's external URL and date format, and copies both unchanged into an
 * ExternalHotelInfo domain object.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.external_booking.domain.ExternalHotelInfo

data class ExternalHotelInfoDTO(
    val url: String,
    val dateFormat: String
) {
    fun toDomain(): ExternalHotelInfo {
        return ExternalHotelInfo(
            url = url,
            dateFormat = dateFormat
        )
    }
}
