/*
 * Calls hasRedemption on the given redemption data when it is non-null; null input does nothing.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedemption

class RedemptionDataLambda {

    suspend operator fun invoke(redemptionData: CheckoutRedemption?) {
        redemptionData?.run {
            hasRedemption()
        }
    }

}
