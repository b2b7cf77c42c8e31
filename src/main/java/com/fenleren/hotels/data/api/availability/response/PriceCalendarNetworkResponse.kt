/*
 * Holds per-date price and points entries with an optional average price and optional average
 * points, plus a tax-inclusion flag and an optional search type.
 */
package com.fenleren.hotels.data.api.availability.response

import com.fenleren.hotels.data.api.availability.dto.PriceDTO
import com.fenleren.hotels.data.api.availability.dto.PricePointsDateDTO

data class PriceCalendarNetworkResponse(
    val averagePoints: Double?,
    val averagePrice: PriceDTO?,
    val byPoints: Boolean,
    val dates: List<PricePointsDateDTO>,
    val taxIncluded: Boolean,
    val searchType: String?
)
