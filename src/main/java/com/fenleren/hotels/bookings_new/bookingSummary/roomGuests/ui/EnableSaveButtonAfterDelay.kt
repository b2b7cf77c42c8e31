/*
 * Suspends one second, then sets the given state to true to enable saving.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun enableSaveButtonAfterDelay(
    isButtonEnabledState: MutableState<Boolean>
) {
    delay(1000L)
    isButtonEnabledState.value = true
}
