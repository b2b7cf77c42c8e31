/*
 * Builds OffersExtra from the extra offers payload, mapping each part through its own DTO
 * conversion.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.common.domain.OffersExtra
import com.fenleren.hotels.data.api.content.dto.LinkDTO
import com.fenleren.hotels.data.api.content.dto.NotificationMessageDTO
import com.fenleren.hotels.data.api.content.dto.PageSummaryDTO
import com.fenleren.hotels.data.api.content.dto.SliderOffersPropertiesDTO
import com.fenleren.hotels.data.api.content.dto.toDomainFilteredByDates

data class OffersExtraResponse(
    val inspireUsLink: LinkDTO,
    val properties: List<SliderOffersPropertiesDTO>,
    val summary: PageSummaryDTO,
    val notificationMessages: List<NotificationMessageDTO>?
) {
    fun toDomain(): OffersExtra {
        // Arguments are positional, so their order must match the OffersExtra constructor; absent
        // notifications stay null, and present ones go through the date filter.
        return OffersExtra(
            inspireUsLink.toDomain(),
            summary.toDomain(),
            notificationMessages?.toDomainFilteredByDates(),
            properties.map { it.toDomain() })
    }
}
