/*
 * Builds a CheckoutRedemption only when both the pre-booking and the loyalty customer are present;
 * if either one is null, the result is null.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedemption
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.PreBooking

internal suspend fun redemptionData(
    booking: PreBooking?, customer: LoyaltyCustomer?
): CheckoutRedemption? = if (booking != null && customer != null) {
    CheckoutRedemption(booking, customer)
} else null
