/*
 * Combines a pre-booking's redemption data with the loyalty customer's points and status for
 * checkout. The secondary constructor derives the redeemable flag, and each query method requires
 * that flag to be true.
 */
package com.fenleren.hotels.checkout.redeem.domain

import com.fenleren.hotels.common.domain.CustomerStatus
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.Redemption
import com.fenleren.hotels.common.domain.RedemptionPayment

data class CheckoutRedemption(
    val redeemable: Boolean,
    val customerPoints: Int,
    val customerStatus: CustomerStatus?,
    val redemptionPayment: RedemptionPayment?,
    val redemption: Redemption?
) {

    /**
     * Null points count as 0. For example, redeemable true with point 500 gives true, but point 0
     * or null gives false. A null preBooking.redeemable also gives false.
     */
    constructor(preBooking: PreBooking, loyaltyCustomer: LoyaltyCustomer) : this(
        preBooking.redeemable == true && (loyaltyCustomer.point ?: 0) > 0,
        loyaltyCustomer.point ?: 0,
        loyaltyCustomer.status,
        preBooking.redemptionPayment,
        preBooking.redemption,
    )

    /**
     * True if the booking is redeemable and the redemption payment amount is zero.
     */
    fun amountIsZero() =
        redeemable && redemptionPayment?.let { with(RedemptionPayment) { it.amountIsZero() } } == true

    /**
     * True only when the flag is set and a redemption object is present.
     */
    fun hasRedemption() = redeemable && redemption != null

    fun isRedeemable() = redeemable
}
