package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.data.api.content.dto.ExternalMediaDTO
import com.fenleren.hotels.data.api.content.dto.PromocodeHotelFiltersDTO
import com.fenleren.hotels.discovery.detail.domain.Promotion
import org.threeten.bp.LocalDate

data class PromotionResponse(
    val promotionId: String,
    val title: String,
    val description: String,

    val image: ExternalMediaDTO?,

    val bookingStartDate: String?,
    val bookingEndDate: String?,
    val stayStartDate: String?,
    val stayEndDate: String?,
    val minLengthOfStay: String?,

    val hotelFilters: PromocodeHotelFiltersDTO?,
    val termsAndConditions: String?
) {
    fun toDomain(): Promotion {
        // When hotelFilters is null, a default-constructed PromocodeHotelFiltersDTO is converted
        // in its place, so the Promotion always receives a filters object.
        return Promotion(
            promotionId = promotionId,
            title = title,
            description = description,
            image = image?.url,
            imageDescription = image?.altText,
            bookingStartDate = bookingStartDate.emptyDate(),
            bookingEndDate = bookingEndDate.emptyDate(),
            stayStartDate = stayStartDate.emptyDate(),
            stayEndDate = stayEndDate.emptyDate(),
            termsAndConditions = termsAndConditions,
            hotelFilters = hotelFilters?.toDomain() ?: PromocodeHotelFiltersDTO().toDomain()
        )
    }

    /**
     * A null string becomes LocalDate.now(), so a missing booking or stay date reads as today's
     * date; a present string is parsed with parseIsoDate.
     */
    private fun String?.emptyDate(): LocalDate {
        return this?.parseIsoDate() ?: LocalDate.now()
    }
}
