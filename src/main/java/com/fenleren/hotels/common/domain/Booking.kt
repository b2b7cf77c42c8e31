/*
 * Holds one booking's data as an immutable value, derives its rate search type when it is built,
 * and decides which crowd points a user sees.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode
import com.fenleren.hotels.confirmation.domain.model.BookingStatus
import com.fenleren.hotels.confirmation.domain.model.StayConfirm

data class Booking(
    val bookingId: String,
    val hotelCode: String,
    val stayDates: StayDates,
    val stayConfirm: StayConfirm,
    val customer: Customer,
    val guaranteeType: GuaranteeTypeCode,
    val creditCardCode: String?,
    val creditCardNumber: String?,
    val priceSummary: PriceSummary,
    val bookingNotes: List<String>,
    val searchType: String?,
    val promotionCode: String?,
    val bookingStatus: BookingStatus,
    val bookingComplete: Boolean,
    val crowd: Crowd?,
    val totalPointsEarned: Int
) {
    /**
     * Set once from searchType and promotionCode; being declared in the body, it is left out of
     * equals, hashCode and copy.
     */
    val rateSearchType = RateSearchType.getById(searchType, promotionCode)

    /**
     * Returns null for guests or when priceSummary has no crowd points; hidePoints only chooses
     * between the real and the estimated value.
     */
    fun showCrowdPoints(hidePoints: Boolean, isUserLogged: Boolean): CrowdBenefitsPoints? {
        return when {
            isUserLogged && priceSummary.crowdPoints != null && !hidePoints ->
                priceSummary.crowdPoints

            // A logged-in user with points and hidePoints true gets Estimated instead of the
            // actual points.
            isUserLogged && priceSummary.crowdPoints != null && hidePoints ->
                CrowdBenefitsPoints.Estimated

            else -> null
        }
    }
}
