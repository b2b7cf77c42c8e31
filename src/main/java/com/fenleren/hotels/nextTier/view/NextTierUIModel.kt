/*
 * Tier progress for display; every field is nullable, so absent next-tier data still fits.
 */
package com.fenleren.hotels.nextTier.view

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.nextTier.domain.TierInfoForNext

data class NextTierUIModel(
    val currentTier: TierType?,
    val nextTier: TierType?,
    val nights: TierInfoForNext?,
    val stays: TierInfoForNext?
)
