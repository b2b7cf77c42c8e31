/*
 * Holds the logged-in header's name, tier and points, built either directly or from a
 * LoyaltyCustomer plus an optional TravelAgent.
 */
package com.fenleren.hotels.revamp.home.ui

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.TravelAgent
import com.fenleren.hotels.common.extensions.initCap

data class HeaderLoggedUIModel(
    val name: String,
    val tier: TierType,
    val points: Int,
    val travelAgent: TravelAgent? = null,
    val rrNumber: String? = null
) {
    /**
     * Missing points become 0, the tier is resolved through TierType.get, and the first name is
     * passed through initCap.
     */
    constructor(loyaltyCustomer: LoyaltyCustomer, travelAgent: TravelAgent?) : this(
        name = loyaltyCustomer.firstName.initCap(),
        tier = TierType.get(loyaltyCustomer.tier),
        points = loyaltyCustomer.point ?: 0,
        travelAgent = travelAgent,
        rrNumber = loyaltyCustomer.rewardsNumber
    )
}
