/*
 * Chooses which progress goal the account screen shows for a tier: UPGRADE, MAINTAIN, or null when
 * no goal applies.
 */
package com.fenleren.hotels.profile.myaccount.view.model

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.nextTier.domain.TierInfo

enum class TierStatus {
    UPGRADE, MAINTAIN;
    companion object {
        fun get(tier: TierType, tierInfo: TierInfo?): TierStatus? = when (tier) {
            TierType.Silver -> null
            TierType.Platinum -> null
            TierType.Gold -> null
            TierType.Club -> UPGRADE
            TierType.Premium -> {
                // Premium becomes UPGRADE if either the stays or the nights progress is flagged
                // closeToUp. A null tierInfo or null flags count as false and give MAINTAIN.
                val atUp = (tierInfo?.stays?.closeToUp == true || tierInfo?.nights?.closeToUp == true)
                if (atUp) {
                    UPGRADE
                } else {
                    MAINTAIN
                }
            }

            TierType.Vip -> MAINTAIN
        }
    }
}
