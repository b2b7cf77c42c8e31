/*
 * Pairs a stay option price with its code, description, type and quantity; only the price is
 * non-null.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.fenleren.hotels.common.domain.StayOptionType

data class StayOptionsPriceGroupedByCodeDTO(
    val code: String?,
    val description: String?,
    val type: StayOptionType?,
    val price: PriceDTO,
    val quantity: Int?,
)
