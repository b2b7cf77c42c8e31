/*
 * Holds the next-tier progress sent by the API, where the tier, nights and stays may each be null.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.nextTier.domain.NextTier

data class NextTierDTO(
    val tier: TierType?,
    val nights: Int?,
    val stays: Int?
) {

    /**
     * Passes all three values through unchanged, nulls included.
     */
    fun toDomain(): NextTier {
        return NextTier(tier, nights, stays)
    }
}
