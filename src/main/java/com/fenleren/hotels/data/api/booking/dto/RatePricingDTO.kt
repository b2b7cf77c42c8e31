/*
 * Holds an optional price, optional points and a tax-included flag.
 */
package com.fenleren.hotels.data.api.booking.dto

data class RatePricingDTO(
    val price: PriceDTO?,
    val points: Int?,
    val taxIncluded: Boolean
)
