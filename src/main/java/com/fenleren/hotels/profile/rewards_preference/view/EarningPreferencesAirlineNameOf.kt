/*
 * Supplies an airline's display text, taken straight from its name without any formatting.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import com.fenleren.hotels.profile.rewards_preference.domain.Airline

/**
 * Lambda extracting the airline name.
 */
internal object EarningPreferencesAirlineNameOf : (Airline) -> String {
    override fun invoke(airline: Airline): String = airline.airlineName
}
