/*
 * Maps a current tier and optional tier info into the display model.
 */
@file:JvmName("NextTierViewModelKt")

package com.fenleren.hotels.nextTier.view

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.nextTier.domain.TierInfo

/**
 * With a null second, only currentTier is set; the other three fields become null.
 */
fun Pair<TierType, TierInfo?>.toNextTierUIModel() = NextTierUIModel(
    currentTier = first,
    nextTier = second?.nextTier,
    nights = second?.nights,
    stays = second?.stays
)
