/*
 * Holds the benefits screen state and works out which discount type applies from tier, crowd and
 * points.
 */
package com.fenleren.hotels.bookings_new.myBookings.benefits.ui

import com.fenleren.hotels.bookings_new.myBookings.benefits.domain.BenefitsFooter
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.domain.exception.DomainException

data class MyBookingsBenefitsState(
    val memberTier: TierType = TierType.Club,
    val benefitItems: List<BenefitItemModel> = emptyList(),
    val crowd: Crowd? = null,
    val pointsEarned: Int? = null,
    val benefitsFooter: BenefitsFooter? = null,
    val error: DomainException? = null,
) {
    /**
     * A null, zero or negative pointsEarned all count as no points.
     */
    private val showPoints: Boolean = pointsEarned != null && pointsEarned > 0
    /**
     * Needs Crowd.DISCOUNT and a tier other than Club, which is also the default tier.
     */
    private val showCrowd: Boolean =
        crowd != null && crowd == Crowd.DISCOUNT && memberTier != TierType.Club

    /**
     * With 50 points and a non-Club DISCOUNT crowd the result is CROWD_AND_POINTS; with a Club
     * tier it is POINTS.
     */
    fun crowdAndPoints() =
        when {
            showPoints && showCrowd -> TypeDiscountApplied.CROWD_AND_POINTS
            showPoints -> TypeDiscountApplied.POINTS
            showCrowd -> TypeDiscountApplied.CROWD
            else -> TypeDiscountApplied.NO_DISCOUNT
        }
}
