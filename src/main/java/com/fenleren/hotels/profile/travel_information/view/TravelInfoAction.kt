/*
 * Closed set of travel-information events sent to an action handler; only SaveTravelInfo carries
 * data.
 */
package com.fenleren.hotels.profile.travel_information.view

import com.fenleren.hotels.profile.travel_information.domain.TravelInformation

sealed class TravelInfoAction {
    /**
     * A plain class, not a data class, so instances compare by identity even with equal
     * travelInformation.
     */
    class SaveTravelInfo(val travelInformation: TravelInformation) : TravelInfoAction()
    data object ShowDeleteDocumentDialog : TravelInfoAction()
    data object DismissDeleteDocumentDialog : TravelInfoAction()
    data object DismissErrorDialog : TravelInfoAction()
    data object DeleteTravelDocument : TravelInfoAction()
    data object NavigateTravelDocument : TravelInfoAction()
}
