/*
 * Animates the pager to the page whose index equals the category's enum ordinal.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToCategoryPage(
    pagerState: PagerState, category: BookingCategoryModel
) {
    pagerState.animateScrollToPage(category.ordinal)
}
