/*
 * Holds hotel info, an optional co-brand image and benefits, and combines them into one
 * BookingSummary.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummary
import com.fenleren.hotels.data.api.content.dto.HotelInfoDTO
import com.fenleren.hotels.data.api.content.dto.RewardsBenefitExtendedDTO
import com.fenleren.hotels.data.api.dto.CoBrandImageDTO

data class BookingSummaryResponse(
    val hotel: HotelInfoDTO,
    val coBrandImage: CoBrandImageDTO?,
    val benefits: List<RewardsBenefitExtendedDTO>,
) {
    /**
     * The co-brand image is converted only when present; an empty benefits list yields an empty
     * list.
     */
    fun toDomain(): BookingSummary =
        BookingSummary(
            hotelInfo = hotel.toDomain(),
            coBrandImage = coBrandImage?.toDomain(),
            benefits = benefits.map { it.toDomain() },
        )
}
