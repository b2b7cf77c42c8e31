/*
 * Represents the load states of the price calendar; plus merges two states so that any Success
 * outranks Loading, Error, Reset or null.
 */
package com.fenleren.hotels.overview.view.priceCalendar

import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarDate

internal sealed class PriceState {

    data class Success(val prices: List<PriceCalendarDate>) : PriceState()

    data object Loading : PriceState()
    data object Error : PriceState()
    data object Reset : PriceState()

    operator fun plus(other: PriceState?): PriceState {
        return when {
            // prices of the other state come first, so they win on duplicate dates
            this is Success && other is Success -> Success(
                (other.prices + this.prices).distinctBy(PriceCalendarDate::date)
            )
            // A non-Success receiver takes a Success argument as is; otherwise the receiver stays,
            // e.g. Loading + Success(p) gives Success(p), while Error + Loading stays Error.
            other is Success -> other
            else -> this
        }
    }
}
