/*
 * Draws the home header from the logged-in model. It passes on the unread-notification and
 * notifications-enabled flags from state, and forwards header events to onUIEvent unchanged.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.compose.runtime.Composable

internal class HomeHeaderContent(
    private val model: HeaderLoggedUIModel,
    private val state: HomeState,
    private val onUIEvent: (HomeUIEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HeaderComponent(
            model = model,
            hasUnreadNotifications = state.hasUnreadNotifications,
            areNotificationsEnabled = state.areNotificationsEnabled,
            onUIEvent = onUIEvent
        )
    }
}
