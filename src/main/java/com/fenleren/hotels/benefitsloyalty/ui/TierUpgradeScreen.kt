/*
 * Shows a full-screen tier-upgrade screen with a close button, an animation, the summary title, a
 * description, tier progress, up to three new benefits and a call-to-action button at the bottom.
 * The outer column splits into a weighted box that fills the leftover height and a fixed button
 * below it. This keeps the button pinned while the centered content scrolls inside the box. The
 * screen holds no state of its own: the close, see-all and button actions go out through the three
 * callbacks. ColumnNewBenefits trims the reward list and adds a see-all row only when it drops
 * some rewards.
 */
package com.fenleren.hotels.benefitsloyalty.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.extended.ui.BenefitItem
import com.fenleren.hotels.common.domain.Link
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.components.GifLoader
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.medium.NavigationRow
import com.fenleren.hotels.designsystem.components.small.Button
import com.fenleren.hotels.designsystem.components.small.ButtonSize
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.memberrewards.domain.MemberRewards
import com.fenleren.hotels.memberrewards.domain.MemberRewardsSummary
import com.fenleren.hotels.memberrewards.view.TiersUnlockingProgressComponent

/**
 * The screen reads the title and rewards from state, but takes the tier shown in the progress
 * component from the separate tierType parameter.
 */
@Composable
public fun TierUpgradeScreen(
    state: MemberRewardsSummary,
    tierType: TierType,
    onCloseClicked: () -> Unit,
    onLinkPress: () -> Unit,
    onButtonClicked: () -> Unit
) {
    // The scroll state is remembered, so the scroll position survives recomposition instead of
    // resetting to the top.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DesignSystemTheme.colors.background)
            .padding(
                horizontal = 20.dp,
                vertical = 24.dp
            )
    ) {
        // Because of weight(1f), the box takes only the height left after the spacer and the
        // button, so long content cannot push the button off-screen.
        Box(modifier = Modifier.fillMaxSize().weight(1f)) {
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(24.dp),
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.icon_close),
                        contentDescription = "Close"
                    )
                }
            )
            // This column is centered in the box when it is short; when it is taller than the box,
            // the vertical scroll lets it move instead of being clipped.
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.Center)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    GifLoader("animations/21671_level_up.json", 1, modifier = Modifier.size(180.dp))
                    Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_16))

                    Text(
                        text = state.title,
                        style = DesignSystemTheme.typography.subtitle1.bold
                    )
                    Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_8))
                    Text(
                        text = label(R.string.appRewardsUpgradeNewTierDescription),
                        style = DesignSystemTheme.typography.subtitle2
                    )

                    Spacer(
                        modifier = Modifier.size(
                            DesignSystemTheme.spacing.dp_24
                        )
                    )
                    // The progress component is driven by tierType, not by anything in state.
                    TiersUnlockingProgressComponent(currentTierType = tierType)
                    Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_24))

                }
                // onLinkPress is wired to the see-all row, so it can only fire when there are more
                // than three rewards.
                ColumnNewBenefits(state.rewards, onLinkPress)
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
        // The button sits outside the weighted box, so it stays at the bottom whatever the scroll
        // position.
        Button(
            text = label(R.string.rrUpgradeNewTierDiscoverBook),
            modifier = Modifier,
            color = DesignSystemTheme.colors.rewards,
            size = ButtonSize.BigWide,
            onClick = onButtonClicked
        )

    }
}


/**
 * Draws a heading, the first rewards as benefit items and, if needed, a navigation row that calls
 * onClick.
 */
@Composable
private fun ColumnNewBenefits(
    rewards: List<MemberRewards>,
    onClick: () -> Unit
) {
    Column() {
        Label(
            label = R.string.appRewardsUpgradeNewTierEnjoyYourNewBenefits,
            style = DesignSystemTheme.typography.subtitle1.bold
        )
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_16))

        // Show at most three benefits; the rest are reachable through the "see all" row
        val firstRewards = if (rewards.size >= 3) {
            // With five rewards, this takes indices 0 to 2; with two rewards, the else branch
            // keeps both.
            rewards.subList(0, 3)
        } else rewards
        firstRewards.forEach { reward ->
            BenefitItem(icon = reward.icon, text = reward.text)
        }
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_16))
        // The check is strict: exactly three rewards show all three with no row, while four show
        // three items plus the see-all row.
        if (rewards.size > 3) {
            NavigationRow(
                text = label(R.string.appRewardsUpgradeNewTierSeeAll),
                onClick = onClick
            )
        }
    }
}


/**
 * The three sample rewards render the screen without the see-all row.
 */
@Composable
private fun TierUpgradeScreenPreview() {
    TierUpgradeScreen(
        state = MemberRewardsSummary(
            title = "Congrats!",
            description = "",
            rewards = listOf(
                MemberRewards("discount-label", "Room upgrade"),
                MemberRewards("discount-label", "10% F&B discount"),
                MemberRewards("", "Early check-in late check-out"),
            ),
            linkAllBenefits = Link(null, null, null),
        ),
        tierType = TierType.Premium,
        onCloseClicked = {},
        onLinkPress = {},
        onButtonClicked = {}
    )
}

/**
 * The four sample rewards hide the fourth item and make the see-all row appear.
 */
@Composable
private fun ColumnNewBenefitPreview() {
    ColumnNewBenefits(
        listOf(
            MemberRewards("discount-label", "Room upgrade"),
            MemberRewards("discount-label", "10% F&B discount"),
            MemberRewards("", "Early check-in late check-out"),
            MemberRewards("", "Early check-in late check-out"),
        ),
        onClick = {}
    )
}
