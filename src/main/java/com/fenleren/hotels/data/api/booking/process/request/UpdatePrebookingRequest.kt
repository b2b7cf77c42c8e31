/*
 * Request body with a required loyalty number and optional crowd and tier.
 */
package com.fenleren.hotels.data.api.booking.process.request

data class UpdatePrebookingRequest(
    val loyaltyNumber: String,
    val crowd: String?,
    val tier: String?
)
