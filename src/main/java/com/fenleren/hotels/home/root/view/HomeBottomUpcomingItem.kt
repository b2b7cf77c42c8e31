/*
 * Lazy-list item that draws the upcoming-booking card in the given item scope. It takes its width
 * from the constructor and takes its upcoming-text flag, check-in availability and booking from
 * the shared HomeBottomButtonsState.
 */
package com.fenleren.hotels.home.root.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class HomeBottomUpcomingItem(
    private val cardWidth: Int,
    private val state: HomeBottomButtonsState,
    private val goToFutureBookings: () -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        scope.UpcomingHomeBottomCard(
            collapseCardWidth = cardWidth,
            showUpcomingText = state.showUpcomingText,
            checkInAvailable = state.hasCheckInAvailable,
            upcomingBooking = state.upcomingBooking,
            goToFutureBookings = goToFutureBookings,
        )
    }
}
