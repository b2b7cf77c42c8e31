/*
 * Captures whether an account's tier is near expiry, its expiration date, and which tier follows.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.room.entity.CustomerAccount

data class TierExpiration(
    val isExpired: Boolean,
    val expirationDate: String,
    val currentTier: TierType,
    val downgradeTier: TierType
) {
    /**
     * The near-expiry flag fills isExpired. A null account tier gives Club for both tiers;
     * otherwise the downgrade is the previous tier, or Club when that is null.
     */
    constructor(account: CustomerAccount) :
        this(
            account.tierNearExpiry,
            account.tierExpirationDate,
            account.tier ?: TierType.Club,
            account.tier?.previous ?: TierType.Club
        )
}
