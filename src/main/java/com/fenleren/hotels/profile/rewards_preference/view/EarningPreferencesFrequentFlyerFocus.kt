/*
 * Reports focus changes on the frequent flyer field. It sends an AirlineDetailsFocus action with
 * the focus flag and the stored number.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.ui.focus.FocusState
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

/**
 * Lambda: focus-state listener for frequent flyer number.
 */
internal class EarningPreferencesFrequentFlyerFocus(
    private val onFocus: (AirlineFocusAction) -> Unit,
    private val currentData: RewardsPreferences
) : (FocusState) -> Unit {
    /**
     * A null number is sent as an empty string, so the receiver never gets null.
     */
    override fun invoke(focusState: FocusState) = onFocus(
        AirlineFocusAction.AirlineDetailsFocus(focusState.isFocused, currentData.frequentFlyerNumber.orEmpty())
    )
}
