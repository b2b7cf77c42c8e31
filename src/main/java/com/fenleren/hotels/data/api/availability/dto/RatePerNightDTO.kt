/*
 * Pairs a per-night identifier with its RatePerNightType in an immutable data class.
 */
package com.fenleren.hotels.data.api.availability.dto

import com.fenleren.hotels.common.domain.RatePerNightType

data class RatePerNightDTO (
    val identifier: String,
    val type: RatePerNightType
)
