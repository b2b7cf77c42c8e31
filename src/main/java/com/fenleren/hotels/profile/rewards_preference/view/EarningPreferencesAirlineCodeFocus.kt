/*
 * Reports focus changes on the airline code field as an AirlineCodeFocus action with the focus
 * flag and the stored code.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.ui.focus.FocusState
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

/**
 * Lambda: focus-state listener for airline code.
 */
internal class EarningPreferencesAirlineCodeFocus(
    private val onFocus: (AirlineFocusAction) -> Unit,
    private val currentData: RewardsPreferences
) : (FocusState) -> Unit {
    /**
     * A null code is sent as an empty string, so the receiver never gets null.
     */
    override fun invoke(focusState: FocusState) = onFocus(
        AirlineFocusAction.AirlineCodeFocus(focusState.isFocused, currentData.airlineProgramCode.orEmpty())
    )
}
