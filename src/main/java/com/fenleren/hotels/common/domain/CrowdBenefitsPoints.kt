/*
 * Computes loyalty points for a pre-booking from the guest details by delegating to
 * getCrowdBenefitsPoints, and defines the result type.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.BookingFor
import com.fenleren.hotels.common.domain.CrowdBenefitsPoints
import com.fenleren.hotels.common.domain.PreBooking
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal suspend fun crowdBenefitsPoints(
    booking: PreBooking?, model: MyDetailsViewModel?, loyaltyMembershipRequired: Boolean
): CrowdBenefitsPoints? {
    // Returns null when there is no booking; a null details model is treated as booking for
    // oneself and not as a travel agent.
    return booking?.getCrowdBenefitsPoints(
        model?.bookingFor ?: BookingFor.MY_SELF, model?.isTravelAgent ?: false, loyaltyMembershipRequired
    )
}

/**
 * The result is either a known whole point count (RealPoints) or the valueless Estimated marker,
 * and both cases are Parcelable.
 */
sealed class CrowdBenefitsPoints : Parcelable {
    @Parcelize
    data class RealPoints(val points: Int) : CrowdBenefitsPoints()

    @Parcelize
    data object Estimated : CrowdBenefitsPoints()
}
