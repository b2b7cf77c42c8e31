/*
 * Stores the hotel picked in the sheet into the shared preferences and then closes the sheet. A
 * null hotel clears the favorite.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelUi
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

internal class RewardsPreferenceFavoriteHotelSelected(
    private val closeSheet: () -> Unit,
    private val currentDataState: MutableState<RewardsPreferences>
) : (FavoriteHotelUi?) -> Unit {
    override fun invoke(hotel: FavoriteHotelUi?) {
        currentData = currentData.copy(favoriteHotel = hotel)
        // Called after the write, so the selection is already stored when the sheet closes.
        closeSheet()
    }

    /**
     * Reads and writes go straight to the shared state, so the copy starts from its current value.
     */
    private var currentData: RewardsPreferences
        get() = currentDataState.value
        set(value) { currentDataState.value = value }
}
