/*
 * Holds the customer's points balance, optional status and optional redemption for checkout
 * redemption screens.
 */
package com.fenleren.hotels.checkout.redeem.presentation.model

import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedemption
import com.fenleren.hotels.common.domain.CustomerStatus
import com.fenleren.hotels.common.domain.Redemption

data class CheckoutRedemptionModel(
    val customerPoints: Int,
    val customerStatus: CustomerStatus?,
    val redemption: Redemption?,
) {
    /**
     * Copies the three fields unchanged from the domain CheckoutRedemption.
     */
    constructor(checkoutRedemption: CheckoutRedemption) : this(
        customerPoints = checkoutRedemption.customerPoints,
        customerStatus = checkoutRedemption.customerStatus,
        redemption = checkoutRedemption.redemption
    )
}
