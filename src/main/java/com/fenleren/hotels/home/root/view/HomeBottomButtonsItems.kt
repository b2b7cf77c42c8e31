package com.fenleren.hotels.home.root.view

import android.location.Location
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** First card of the home bottom row: the upcoming stay. */
@Composable
internal fun LazyItemScope.HomeBottomButtonsFirstItem(
    collapseCardWidth: Int,
    state: HomeBottomButtonsState,
    goToFutureBookings: () -> Unit
) = HomeBottomUpcomingItem(collapseCardWidth, state, goToFutureBookings).invoke(this)

/** Second card: last-minute hotels near the user's location. */
@Composable
internal fun LazyItemScope.HomeBottomButtonsSecondItem(
    onLocationReceived: (Location) -> Unit,
    collapseCardWidth: Int
) = LocationRequestItem(collapseCardWidth, onLocationReceived).invoke(this)

/** Third card: contact for help. */
@Composable
internal fun LazyItemScope.HomeBottomButtonsThirdItem(
    collapseCardWidth: Int,
    goToContact: () -> Unit
) = NeedHelpItem(collapseCardWidth, goToContact).invoke(this)
