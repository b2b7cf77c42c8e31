/*
 * Reads the header model's tier, and falls back to TierType.Club when the model or its tier is
 * null.
 */
@file:JvmName("HomeStateKt")

package com.fenleren.hotels.revamp.home.ui

import com.fenleren.hotels.common.domain.TierType

internal fun HeaderLoggedUIModel?.tierType() =
    this?.tier ?: TierType.Club
