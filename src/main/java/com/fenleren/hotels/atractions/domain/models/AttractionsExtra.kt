package com.fenleren.hotels.atractions.domain.models

import com.fenleren.hotels.common.domain.HotelSummary
import com.fenleren.hotels.common.domain.NotificationMessenger
import com.fenleren.hotels.data.api.content.dto.toDomainFilteredByDates
import com.fenleren.hotels.data.api.content.response.AttractionsExtraResponse

data class AttractionsExtra (
    val summary: HotelSummary,
    val notificationMessages: List<NotificationMessenger>?
) {
    constructor(attractionsExtraResponse: AttractionsExtraResponse) : this(
        summary = attractionsExtraResponse.summary.toHotelSummaryDomain(),
        notificationMessages = attractionsExtraResponse.notificationMessages.let {
            // A null message list in the response stays null rather than becoming an empty list.
            it?.toDomainFilteredByDates()
        }
    )
}
