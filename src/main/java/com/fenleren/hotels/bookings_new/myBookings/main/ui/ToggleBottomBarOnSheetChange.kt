package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the bottom bar only while the sheet is heading to hidden.
 */
internal class ToggleBottomBarOnSheetChange(
    private val sheetState: ModalBottomSheetState,
    private val toggleBottomBar: (visible: Boolean) -> Unit
) {
    /**
     * Reads targetValue, not currentValue, so the bar reacts as the sheet starts moving; every
     * state other than Hidden hides it.
     */
    suspend operator fun invoke(scope: CoroutineScope) = when (sheetState.targetValue) {
        ModalBottomSheetValue.Hidden -> toggleBottomBar(true)
        else -> toggleBottomBar(false)
    }
}
