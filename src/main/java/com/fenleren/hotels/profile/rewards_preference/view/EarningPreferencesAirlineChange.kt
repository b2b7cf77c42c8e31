/*
 * Turns an airline chosen in the picker into new preferences by copying its code and name into the
 * snapshot given at construction. The result goes to the change callback and is never written back
 * here.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import com.fenleren.hotels.profile.rewards_preference.domain.Airline
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

/**
 * Lambda handling airline selection and mapping its code and name onto the current data.
 */
internal class EarningPreferencesAirlineChange(
    private val onPreferenceChange: (RewardsPreferences) -> Unit,
    private val currentData: RewardsPreferences
) : (Airline?) -> Unit {

    override fun invoke(airline: Airline?) {
        // A null selection is ignored, so clearing the picker keeps the airline already stored.
        airline?.let { selected ->
            onPreferenceChange(
                currentData.copy(
                    airlineProgramCode = selected.airlineCode,
                    airlineProgramName = selected.airlineName
                )
            )
        }
    }
}
