/*
 * Holds the next tier plus night and stay progress, all nullable.
 */
package com.fenleren.hotels.nextTier.domain

import com.fenleren.hotels.common.domain.TierType

data class TierInfo(
    val nextTier: TierType?,
    val nights: TierInfoForNext?,
    val stays: TierInfoForNext?
)
