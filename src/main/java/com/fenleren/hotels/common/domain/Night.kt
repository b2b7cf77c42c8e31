/*
 * Holds one night's date, price and rate; tax inclusion defaults to false.
 */
package com.fenleren.hotels.common.domain

import org.threeten.bp.LocalDate

data class Night(
    val date: LocalDate,
    val price: Price,
    val rate: RatePerNight,
    val isTaxInclusive: Boolean = false
)
