/*
 * Models a pre-booking's data and the rules for what crowd and crowd-points to show at checkout.
 * getCrowd and getCrowdBenefitsPoints both rely on shouldShowPoints and on the price summary's
 * crowd points, and the stay-option helpers flatten the options across rooms.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.my_details_logged_in.presentation.BookingFor
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment
import org.threeten.bp.LocalDateTime

data class PreBooking(
    val preBookingId: String,
    val hotelCode: String,
    val stayDates: StayDates,
    val stayOccupancy: StayOccupancy,
    val rooms: List<CheckoutRoom>,
    val priceSummary: PriceSummary,
    val bookingNotes: List<String>?,
    val guaranteeTypes: List<GuaranteeType>,
    val searchType: String,
    val promotionCode: String?,
    val voucher: VoucherBooking?,
    val voucherApplied: Boolean?,
    val cardTypes: List<String>?,
    val loyaltyMembershipRequired: Boolean,
    val commissionPercentage: Float?,
    val onlinePayments: List<OnlinePayment>?,
    val dealOfTheDay: DealOfTheDay?,
    val isAppOnlyRate: Boolean?,
    val mealPlan: MealPlan?,
    val redeemable: Boolean?,
    val redemption: Redemption?,
    val redemptionPayment: RedemptionPayment?,
    private val stayRateCrowd: Crowd?,
    val externalReference: String?,
    val expirationDateTime: LocalDateTime,
    val freeUpgradeVipBreakfast: Boolean
) {

    /**
     * Worked out once at construction from searchType and promotionCode.
     */
    val rateSearchType = RateSearchType.getById(searchType, promotionCode)

    // The stay rate's crowd wins, except triple points when booking for someone else.
    fun getCrowd(bookingFor: BookingFor, crowd: Crowd?, loggedCheckout: Boolean): Crowd? = when {
        // A TRIPLE_POINTS stay crowd when booking for someone else falls through to the crowd
        // argument.
        stayRateCrowd != null &&
            (bookingFor.mySelf() || stayRateCrowd != Crowd.TRIPLE_POINTS) -> stayRateCrowd
        // Any crowd argument other than TRIPLE_POINTS gives null.
        crowd != null -> crowd.takeIf {
            it == Crowd.TRIPLE_POINTS && shouldShowPoints(loggedCheckout)
        }
        else -> null
    }

    fun getCrowdBenefitsPoints(
        bookingFor: BookingFor,
        userTravelAgent: Boolean,
        loggedCheckout: Boolean
    ): CrowdBenefitsPoints? =
        when {
            // Checked first, so a logged checkout reaches the next branch only with non-zero
            // points: logged with 0 points gives null, logged with 500 gives Estimated.
            isFullRedeem() || shouldShowPoints(loggedCheckout) -> null
            loggedCheckout || priceSummary.showEstimatedCrowdBenefitsPoints -> CrowdBenefitsPoints.Estimated
            userTravelAgent && bookingFor.other() -> priceSummary.crowdPoints
            !userTravelAgent && bookingFor.mySelf() -> priceSummary.crowdPoints
            else -> null
        }

    /**
     * True only for a logged checkout whose crowd points are missing or zero, including when
     * crowdPoints itself is null.
     */
    private fun shouldShowPoints(loggedCheckout: Boolean) =
        loggedCheckout && when (priceSummary.crowdPoints?.points) {
            null, 0 -> true
            else -> false
        }

    /**
     * A null redemptionPayment gives false, and only an exact 0f amount counts.
     */
    private fun isFullRedeem() = redemptionPayment?.amount == 0f

    fun getStayOptions() = rooms.flatMap { it.stayOptions }

    fun getContractedStayOptions() = getStayOptions().filter { it.contracted }

    /**
     * False when no room has stay options.
     */
    fun canAddStayOptions() = getStayOptions().any { it.type != StayOptionType.GREEN_HOUSEKEEPING }
}
