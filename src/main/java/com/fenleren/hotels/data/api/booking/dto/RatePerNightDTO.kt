/*
 * Pairs a string identifier with a RatePerNightType value.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.fenleren.hotels.common.domain.RatePerNightType

data class RatePerNightDTO(
    val identifier: String,
    val type: RatePerNightType
)
