/*
 * Writes each received TravelInformation into a Compose MutableState, so composables reading that
 * state recompose with the latest value.
 */
package com.fenleren.hotels.profile.travel_information.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.travel_information.domain.TravelInformation

internal class OnTravelInformationChange(
    private val currentData: MutableState<TravelInformation>,
) : ((TravelInformation) -> Unit) {

    override fun invoke(travelInformation: TravelInformation) {
        currentData.value = travelInformation
    }
}
