/*
 * Immutable holder of two flags and an optional upcoming booking, all defaulting to false or null.
 */
package com.fenleren.hotels.home.root.view

import com.fenleren.hotels.common.domain.MyBooking

data class HomeBottomButtonsState(
    val showUpcomingText: Boolean = false,
    val upcomingBooking: MyBooking? = null,
    val hasCheckInAvailable: Boolean = false
)
