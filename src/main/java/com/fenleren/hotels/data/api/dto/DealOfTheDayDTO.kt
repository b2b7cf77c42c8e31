/*
 * Converts an API deal-of-the-day offer into the domain DealOfTheDay, parsing its end date with
 * parseIsoDateTime.
 */
package com.fenleren.hotels.data.api.dto

import com.fenleren.hotels.common.domain.DealOfTheDay
import com.fenleren.hotels.common.parseIsoDateTime

data class DealOfTheDayDTO(
    val endDate: String,
    val discountPercent: Int?
) {
    /**
     * A missing discountPercent becomes 0F, and 15 becomes 15.0, not 0.15.
     */
    fun toDomain() = DealOfTheDay(
        endDate = parseIsoDateTime(endDate),
        discount = discountPercent?.toFloat() ?: 0F,
    )
}
