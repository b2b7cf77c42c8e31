/*
 * Pairs a travel reason with a user document, and can be built directly from a customer profile.
 */
package com.fenleren.hotels.profile.travel_information.domain

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.UserDocument

data class TravelInformation(
    var reasonForTravel: ReasonForTravel?,
    val document: UserDocument?
) {
    constructor(profile: CustomerProfile) : this(profile.reasonForTravel, profile.userDocument)
}

/**
 * Two nulls do not count as the same info; otherwise both fields are compared with equals.
 */
fun TravelInformation?.haveSameInfo(other: TravelInformation?) =
    this != null && other != null && this.reasonForTravel == other.reasonForTravel && this.document == other.document
