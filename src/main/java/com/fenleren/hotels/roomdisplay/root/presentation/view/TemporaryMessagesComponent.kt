/*
 * Turns each message string into a CollapsibleItem with the info icon. The whole list goes to
 * CollapsibleTextExpanding, drawn on white with body2 text.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

/**
 * The hotel's temporary booking-funnel messages, each with the info icon, collapsed to two lines.
 */
@Composable
internal fun TemporaryMessagesComponent(messages: List<String>) {
    // An empty list still builds the state, just with no items.
    CollapsibleTextExpanding(
        CollapsibleItemsState(messages.map { CollapsibleItem(it, R.drawable.ic_info_label, "info", true) }),
        RadissonHotelTheme.colors.white,
        RadissonHotelTheme.typography.body2
    )
}
