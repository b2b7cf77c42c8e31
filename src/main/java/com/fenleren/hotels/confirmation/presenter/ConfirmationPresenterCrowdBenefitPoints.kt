/*
 * Returns the booking's crowd benefit points, or null when there is no booking. Only the flag and
 * whether a customer profile exists reach showCrowdPoints, not the profile's contents.
 */
package com.fenleren.hotels.confirmation.presenter

import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.CrowdBenefitsPoints
import com.fenleren.hotels.common.domain.CustomerProfile

suspend fun ConfirmationPresenter.crowdBenefitPoints(booking: Booking?, showCrowdPoints: Boolean, customerProfile: CustomerProfile?): CrowdBenefitsPoints? {
    return booking?.showCrowdPoints(showCrowdPoints, customerProfile != null)
}
