/*
 * Holds a page's title and short description and maps them to either of two domain summary types.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.HotelSummary
import com.fenleren.hotels.offers.root.domain.OffersSummary

data class PageSummaryDTO(
    val shortDescription: String?,
    val title: String?
) {
    fun toDomain() = OffersSummary(shortDescription, title)

    fun toHotelSummaryDomain() = HotelSummary(title, shortDescription)
}
