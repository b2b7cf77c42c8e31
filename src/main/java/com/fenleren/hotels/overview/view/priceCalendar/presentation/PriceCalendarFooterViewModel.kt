/*
 * Carries the selected rate and the rooms text that render displays.
 */
package com.fenleren.hotels.overview.view.priceCalendar.presentation

import com.fenleren.hotels.common.domain.RateSearchType

data class PriceCalendarFooterViewModel(
    val specialRate: RateSearchType,
    val roomsData: String
)
