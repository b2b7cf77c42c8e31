/*
 * Draws a tier progress strip inside a 96dp box: a grey bar across the top, a row of round lock
 * badges over it, and a row of bold tier names along the bottom. The badge row and the label row
 * both use SpaceBetween over the same tier list, so each badge sits above its own name. The
 * current tier gets a larger, shadowed badge and larger label type. Any tier that isUnlockedBy
 * reports as unlocked by the current tier is filled with its tier colour and shows an unlock icon
 * instead of the grey lock.
 */
package com.fenleren.hotels.memberrewards.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun TiersUnlockingProgressComponent(
    modifier: Modifier = Modifier,
    currentTierType: TierType
) {
    // This one ordered list feeds both TierLocks and the label row, so reordering it moves badges
    // and names together.
    val tiersTypes = listOf(TierType.Club, TierType.Premium, TierType.Vip)
    Box(
        modifier
            .fillMaxWidth()
            .height(height = 96.dp)
    ) {

        // Box draws its children in order, so the bar is drawn first and the badges are painted
        // over it.
        TierProgressLine()

        TierLocks(currentTierType, tiersTypes)

        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystemTheme.spacing.dp_4)
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            tiersTypes.forEach { tierType ->
                val style = if (tierType == currentTierType)
                    DesignSystemTheme.typography.subtitle1
                else
                    DesignSystemTheme.typography.caption
                Text(
                    tierType.name,
                    color = selectColors(tierType),
                    style = style.bold
                )
            }
        }
    }
}


@Composable
private fun selectColors(tierType: TierType): Color = when (tierType) {
    TierType.Club    -> DesignSystemTheme.colors.rewards
    TierType.Premium -> DesignSystemTheme.colors.premiumRewards
    TierType.Vip     -> DesignSystemTheme.colors.vipRewards
    else             -> DesignSystemTheme.colors.primary
}

@Composable
private fun TierLocks(
    currentTierType: TierType,
    tiersTypes: List<TierType>
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        tiersTypes.forEach { tierType ->
            TierLock(tierType, tierType == currentTierType, tierType.isUnlockedBy(currentTierType))
        }
    }
}

@Composable
private fun BoxScope.TierProgressLine() {
    // The 16dp vertical padding applies before the 8dp height, so the bar's centre sits 20dp from
    // the top. That is close to the 21dp centre of a lock row whose tallest badge is 42dp.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp, horizontal = 8.dp)
            .clip(RectangleShape)
            .height(8.dp)
            .align(Alignment.TopCenter)
            .background(RadissonHotelTheme.colors.gray_divider_lighter)
    )
}

@Composable
private fun TierLock(tierType: TierType, isCurrent: Boolean, unlocked: Boolean) {
    Box(
        Modifier
            .shadow(if (isCurrent) 8.dp else 0.dp, CircleShape)
            .size(if (isCurrent) 42.dp else 32.dp)
            .clip(CircleShape)
            .background(if (unlocked) tierType.color() else RadissonHotelTheme.colors.tierLockBackground),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = getLockType(isCurrent, !unlocked)),
            contentDescription = "lock",
            modifier = Modifier.align(Alignment.Center),
            tint = if (unlocked) RadissonHotelTheme.colors.white else RadissonHotelTheme.colors.gray_label_style
        )
    }
}

@Preview
@Composable
fun PreviewTiersUnlockingProgressComponent() {
        // The preview shows Premium as the current tier on a white column.
        Column(
            Modifier
                .fillMaxWidth()
                .background(color_white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

        TiersUnlockingProgressComponent(
            modifier = Modifier.padding(16.dp),
            currentTierType = TierType.Premium
        )
    }
}

/**
 * Locked is checked first, so a locked current tier still gets tier_lock. Only unlocked badges
 * choose between the big and small unlock icons by isCurrent.
 */
private fun getLockType(isCurrent: Boolean, isLocked: Boolean) = if (isLocked) R.drawable.tier_lock
    else if (isCurrent) R.drawable.tier_unlock_big else R.drawable.tier_unlock_small
