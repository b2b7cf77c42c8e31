/*
 * A shared single-argument callback object that accepts a TravelInformation, ignores it and does
 * nothing.
 */
package com.fenleren.hotels.profile.travel_information.view

import com.fenleren.hotels.profile.travel_information.domain.TravelInformation

internal object TravelReasonPreviewLambda : ((TravelInformation) -> Unit) {
    override fun invoke(travelInformation: TravelInformation) {
        // no-op
    }
}
