/*
 * Lays out the home screen body as one full-width column. Upcoming bookings come first. Below
 * them, the column shows online content when state reports a connection and an offline retry view
 * when it does not, and then ends with fixed bottom space. Every user action becomes a HomeUIEvent
 * passed to onUIEvent, and the retry event also records the connection state.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.common.extensions.ConnectionState
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.revamp.home.ui.HomeUIEvent.OnBookingClicked
import com.fenleren.hotels.revamp.home.ui.HomeUIEvent.OnRetryClicked
import com.fenleren.hotels.revamp.home.ui.HomeUIEvent.OnSeeAllClicked

internal class HomeContent(
    private val paddingValues: PaddingValues,
    private val state: HomeState,
    private val onUIEvent: (HomeUIEvent) -> Unit,
    private val connectionState: ConnectionState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Modifiers apply in order, so the background fills the whole column, including the
        // padding area set after it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = DesignSystemTheme.colors.background)
                .padding(paddingValues)
                .hasScroll(state.hasConnection),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Bookings are drawn whatever the connection state, ahead of the online or offline
            // content.
            UpcomingBookingsComponent(
                state = state,
                onBookingItemClicked = { onUIEvent(OnBookingClicked(it)) },
                onSeeAllClicked = { onUIEvent(OnSeeAllClicked) }
            )

            if (state.hasConnection) {
                OnlineModeContent(state = state, onUIEvent = onUIEvent)
            } else {
                // The event carries whether connectionState was Available when this content was
                // composed, not when the retry is tapped.
                OfflineModeContent { onUIEvent(OnRetryClicked(connectionState is ConnectionState.Available)) }
            }

            // This fixed 56dp gap keeps the last content from ending flush at the bottom of the
            // column.
            Spacer(modifier = Modifier.height(56.dp))
        }
    }

}
