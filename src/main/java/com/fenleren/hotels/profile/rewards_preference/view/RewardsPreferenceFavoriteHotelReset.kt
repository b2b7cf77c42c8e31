/*
 * Clears the favorite hotel in two steps: it removes the hotel from the shared preferences, then
 * resets the favorite hotel view model.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences
import com.fenleren.hotels.profile.rewards_preference.viewmodel.FavoriteHotelViewModel

internal class RewardsPreferenceFavoriteHotelReset(
    private val favoriteHotelViewModel: FavoriteHotelViewModel,
    private val currentDataState: MutableState<RewardsPreferences>
) : () -> Unit {
    override fun invoke() {
        currentDataState.value = currentDataState.value.copy(
            favoriteHotel = null
        )
        // Runs after the state write, so the preferences no longer hold a hotel when the view
        // model is reset.
        favoriteHotelViewModel.reset()
    }
}
