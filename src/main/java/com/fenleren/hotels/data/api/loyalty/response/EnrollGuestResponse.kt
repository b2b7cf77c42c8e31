/*
 * Holds a required rewardsNumber and a frequentGuestNumber that may be null.
 */
package com.fenleren.hotels.data.api.loyalty.response

data class EnrollGuestResponse(
    val rewardsNumber: String,
    val frequentGuestNumber: String?
)
