/*
 * Holds a deal's end date-time and its discount as a float.
 */
package com.fenleren.hotels.common.domain

import org.threeten.bp.LocalDateTime

data class DealOfTheDay(
    val endDate: LocalDateTime,
    val discount: Float
)
