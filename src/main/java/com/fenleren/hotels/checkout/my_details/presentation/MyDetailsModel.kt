/*
 * Parcelable summary of the PreBooking fields this step uses, filled in by the secondary
 * constructor.
 */
package com.fenleren.hotels.checkout.my_details.presentation

import android.os.Parcelable
import com.fenleren.hotels.common.domain.PreBooking
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyDetailsModel(
    val isTravelAgency: Boolean,
    val promotionalCode: String?,
    val isLoyaltyMembershipRequired: Boolean,
    val isPointsRate: Boolean
) : Parcelable {
    /**
     * isPointsRate is true whenever totalPoints is non-null, even at zero, and searchType must
     * match exactly, including case.
     */
    constructor(preBooking: PreBooking) : this(
        isTravelAgency = preBooking.searchType == "travelAgency",
        promotionalCode = preBooking.promotionCode,
        isLoyaltyMembershipRequired = preBooking.loyaltyMembershipRequired,
        isPointsRate = preBooking.priceSummary.totalPoints != null
    )
}
