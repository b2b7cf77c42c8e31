/*
 * Returns the pager's current page fresh on each call, not a value captured at construction.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.foundation.pager.PagerState

internal class CurrentPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke() = pagerState.currentPage
}
