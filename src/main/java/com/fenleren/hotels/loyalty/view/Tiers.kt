/*
 * Maps each loyalty tier to its string resource id and, inside composition, turns that id into
 * display text through label.
 */
package com.fenleren.hotels.loyalty.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.labels.presentation.label

/**
 * The when has no else branch, so a new TierType case will not compile until it gets a resource
 * here.
 */
val TierType.labelId: Int
    get() = when (this) {
        TierType.Club -> R.string.rtClub
        TierType.Premium -> R.string.rtPremium
        TierType.Vip -> R.string.rtVip
        TierType.Silver -> R.string.rtSilver
        TierType.Gold -> R.string.rtGold
        TierType.Platinum -> R.string.rtPlatinum
    }

/** The same label id in function form, as the view-based screens read it. */
@JvmName("labelIdOf")
fun TierType.getLabelId(): Int = labelId

@Composable
fun TierType.displayName(): String {
    return label(labelId)
}
