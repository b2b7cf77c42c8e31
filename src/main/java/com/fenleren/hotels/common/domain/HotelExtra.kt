package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.api.content.dto.toDomainFilteredByDates
import com.fenleren.hotels.data.api.content.response.HotelExtraResponse
import com.fenleren.hotels.domain.service.SustainableStays
import com.fenleren.hotels.overview.domain.Award
import com.fenleren.hotels.overview.domain.HighlightedServices

data class HotelExtra(
    val summary: HotelSummary?,
    val awards: List<Award>?,
    val services: List<HotelAmenity>?,
    val notificationMessages: List<NotificationMessenger>?,
    val highlightedServices: HighlightedServices?,
    val banner: Banner?,
    val sustainableStays: SustainableStays?
) {

    constructor(entity: HotelExtraResponse) : this(
        summaryFrom(entity),
        awardsFrom(entity),
        servicesFrom(entity),
        notificationMessagesFrom(entity),
        highlightedServicesFrom(entity),
        bannerFrom(entity),
        sustainableStaysFrom(entity)
    )

    private companion object {
        private fun summaryFrom(entity: HotelExtraResponse): HotelSummary? {
            return entity.summary?.toHotelSummaryDomain()
        }

        private fun awardsFrom(entity: HotelExtraResponse): List<Award>? {
            // An award is kept if it has a name or an image, and dropped only when both are null,
            // so this can return an empty list rather than null.
            return entity.awards?.filter {
                it.name != null || it.image != null
            }?.map {
                it.toDomain()
            }
        }

        private fun servicesFrom(entity: HotelExtraResponse): List<HotelAmenity>? {
            return entity.services?.map {
                // Each service maps one-to-one into a HotelAmenity, copying code, name,
                // description and price with no filtering.
                HotelAmenity(it.code, it.name, it.description, it.price)
            }
        }

        private fun notificationMessagesFrom(entity: HotelExtraResponse): List<NotificationMessenger>? {
            return entity.notificationMessages?.toDomainFilteredByDates()
        }

        private fun highlightedServicesFrom(entity: HotelExtraResponse): HighlightedServices? {
            return entity.highlightedServices?.toDomain()
        }

        private fun bannerFrom(entity: HotelExtraResponse): Banner? {
            return entity.banner?.toDomain()
        }

        private fun sustainableStaysFrom(entity: HotelExtraResponse): SustainableStays? {
            return entity.sustainableStays?.toDomain()
        }
    }
}
