/*
 * Holds a composable lambda that renders SearchExpandedScreen with a fixed SearchExpandedState and
 * event and close callbacks that do nothing.
 */
package com.fenleren.hotels.revamp.search.expanded.ui

import androidx.compose.runtime.Composable
import com.fenleren.hotels.common.domain.DefaultOccupancy

/**
 * Voucher is not passed and stays null, while isFlexible and usePoints are both true, unlike their
 * false defaults.
 */
internal val searchExpandedScreenPreviewContent: @Composable() () -> Unit = {
    SearchExpandedScreen(
        state = SearchExpandedState(
            location = "lcoation",
            checkInDate = "checkIn",
            checkOutDate = "checkOut",
            occupancy = DefaultOccupancy(),
            rates = "rates",
            currency = "currency",
            isFlexible = true,
            usePoints = true,
        ),
        event = {},
        closeScreen = {},
    )
}
