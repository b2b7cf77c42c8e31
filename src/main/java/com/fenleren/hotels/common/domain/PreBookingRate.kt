/*
 * Identifies a rate by id, with its date range and optional points.
 */
package com.fenleren.hotels.common.domain

import org.threeten.bp.LocalDate

data class PreBookingRate(
    val id: String,
    val beginDate: LocalDate,
    val endDate: LocalDate,
    val points: String? = null
)
