/*
 * On a save click, hands the current preferences to the save callback.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

internal class RewardsPreferenceSaveClick(
    private val onSave: (RewardsPreferences) -> Unit,
    private val currentDataState: MutableState<RewardsPreferences>
) : () -> Unit {
    /**
     * The state is read at click time, so all edits made so far are included.
     */
    override fun invoke() = onSave(currentDataState.value)
}
