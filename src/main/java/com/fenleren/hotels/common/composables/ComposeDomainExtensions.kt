/*
 * Turns a tier into the colour, display name and requirement resource that a composable shows;
 * color and tierName read the theme or labels, so they need a composition.
 */
package com.fenleren.hotels.common.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * Club and any other tier without its own branch use the general loyalty foreground colour.
 */
@Composable
fun TierType.color(): Color =
    when (this) {
        TierType.Vip -> RadissonHotelTheme.colors.loyaltyVip
        TierType.Premium -> RadissonHotelTheme.colors.gunmetal
        TierType.Gold -> RadissonHotelTheme.colors.loyaltyGold
        TierType.Silver -> RadissonHotelTheme.colors.loyaltySilver
        TierType.Platinum -> RadissonHotelTheme.colors.loyaltyPlatinum
        else -> RadissonHotelTheme.colors.loyaltyForeground
    }

/**
 * Gold, Silver, Platinum and Club all fall back to the rtClub label.
 */
@Composable
fun TierType.tierName(): String =
    when (this) {
        TierType.Vip -> R.string.rtVip.label()
        TierType.Premium -> R.string.rtPremium.label()
        else -> R.string.rtClub.label()
    }

/**
 * Returns a resource id rather than text, and null means the tier has no requirement text.
 */
@Composable
fun TierType.requirementLabel(): Int? =
    when (this) {
        TierType.Vip -> R.string.rrVIPRequisites
        TierType.Premium -> R.string.rrPremiumRequisites
        TierType.Club -> R.string.rrClubRequisites
        else -> null
    }
