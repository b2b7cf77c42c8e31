/*
 * Shows a member's loyalty tier upgrade as a Compose dialog. The view-model entry point collects
 * its state flow and passes it to a stateless overload. That overload opens a full-width platform
 * dialog hosting TierUpgradeScreen, but only when the show flag is set and both the rewards
 * summary and the customer tier are present. MemberRewardsDialog applies the same checks to show a
 * bordered congratulations card with a header, title, subtitle, rewards list, benefits link and
 * call-to-action button. Each press there runs its action and then onDismiss, and a preview
 * composable renders the card with sample data.
 */
package com.fenleren.hotels.memberrewards.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.ui.TierUpgradeScreen
import com.fenleren.hotels.common.composables.DialogWithDismissCross
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.composables.painterByName
import com.fenleren.hotels.common.domain.Link
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.components.DefaultActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyPurple
import com.fenleren.hotels.compose.theme.medium
import com.fenleren.hotels.labels.presentation.annotatedLabel
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.loyalty.view.displayName
import com.fenleren.hotels.memberrewards.domain.MemberRewards
import com.fenleren.hotels.memberrewards.domain.MemberRewardsSummary

@Composable
fun MemberRewardsUpgradeDialog(
    memberRewardsViewModel: MemberRewardsViewModel,
) {
    // Collecting the state flow with `by` makes this composable recompose whenever the view model
    // emits a new dialog state.
    val state by memberRewardsViewModel.state.collectAsState()
    // The state-taking overload is chosen; dismiss goes to dismissDialog, the link to
    // navigateToBenefits and the CTA to navigateToDestinationsSearchBar, each wrapped in a lambda.
    MemberRewardsUpgradeDialog(state,
        { memberRewardsViewModel.dismissDialog() },
        { memberRewardsViewModel.navigateToBenefits() },
        { memberRewardsViewModel.navigateToDestinationsSearchBar() }
    )
}


@Composable
fun MemberRewardsDialog(state: MemberRewardsDialogState,
                        onDismiss: () -> Unit,
                        onLinkPress: () -> Unit,
                        onCTAPress : () -> Unit) {
    // Nothing is emitted unless the flag is true and both the summary and the tier are non-null; a
    // null in either silently skips the dialog.
    if (state.shouldShowRewardsDialog) {
        state.memberRewardsSummary?.let { rewards ->
            state.customerTier?.let { type ->
                DialogWithDismissCross(onDismiss) {
                    CongratulationsContent(type, rewards, onDismiss, onLinkPress, onCTAPress)
                }
            }
        }
    }
}

@Composable
fun MemberRewardsUpgradeDialog(state: MemberRewardsDialogState,
                        onDismiss: () -> Unit,
                        onLinkPress: () -> Unit,
                        onCTAPress : () -> Unit) {
    // Uses the same gate as MemberRewardsDialog, so a state with the flag set but no tier renders
    // nothing here either.
    if (state.shouldShowRewardsDialog) {
        state.memberRewardsSummary?.let { rewards ->
            state.customerTier?.let { type ->
                Dialog(
                    onDismissRequest = onDismiss,
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // usePlatformDefaultWidth = false above lets TierUpgradeScreen size itself
                    // instead of the platform's default dialog width.
                    TierUpgradeScreen(rewards, type, onDismiss, onLinkPress, onCTAPress)
                }
            }
        }
    }
}


@Composable
private fun CongratulationsContent(type: TierType,
                                   summary: MemberRewardsSummary,
                                   onDismiss: () -> Unit,
                                   onLinkPress: () -> Unit,
                                   onCTAPress : () -> Unit
) {
    // The background is applied before the 6dp border, so the tier-coloured frame is drawn over
    // the white fill at the card's edges.
    Column(
        modifier = Modifier
            .background(RadissonHotelTheme.colors.white)
            .border(6.dp, type.color()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tier colour tints the header icon as well as the border, so both change together per
        // TierType.
        CongratulationsHeader(type.color())
        Spacer(modifier = Modifier.height(4.dp))
        Title(summary.title)
        Spacer(modifier = Modifier.height(4.dp))
        // The subtitle receives the whole TierType rather than a string because it needs both the
        // display name and the colour.
        Subtitle(type)
        Spacer(modifier = Modifier.height(32.dp))
        // Align.Start overrides the column's centre alignment for this child only, so reward rows
        // sit left with 48dp side padding while the other children stay centred.
        RewardsList(Modifier
            .align(Alignment.Start)
            .padding(horizontal = 48.dp), summary.rewards)
        Spacer(modifier = Modifier.height(8.dp))
        // Only summary.linkAllBenefits reaches the button; its text is the visible label, with a
        // fallback when null.
        BenefitsButton(onDismiss, onLinkPress, summary.linkAllBenefits)
        Spacer(modifier = Modifier.height(80.dp))
        // On click, onCTAPress runs first and onDismiss second, so the caller's action fires
        // before the dismiss callback.
        DefaultActionButton(label(R.string.rrUpgradeNewTierDiscoverBook),
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            backgroundColorDefault = RadissonHotelTheme.colors.loyaltyForeground) {
            onCTAPress()
            onDismiss()
        }
    }
}


@Composable
private fun BenefitsButton(onDismiss: () -> Unit, onLinkPress: () -> Unit, link: Link) {
    // The whole row, text and arrow, is the click target; like the CTA, it calls the action before
    // dismissing.
    Row(modifier = Modifier
        .clickable {
            onLinkPress()
            onDismiss()
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        // When link.text is null the literal "Link" is shown, as happens with the preview's
        // Link(null, null, null).
        Text(text = link.text ?: "Link",
            style = RadissonHotelTheme.typography.body3.medium.loyaltyPurple
        )

        // The arrow is decorative, with no content description, and takes the loyalty foreground
        // tint regardless of the drawable's own colour.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_red_right_14),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = RadissonHotelTheme.colors.loyaltyForeground
        )
    }
}

/**
 * Each MemberRewards becomes one row followed by an 8dp gap, including after the last item; an
 * empty list renders an empty column.
 */
@Composable
private fun RewardsList(modifier: Modifier, list: List<MemberRewards>) {
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        list.forEach {
            Row(verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // The icon is looked up by the reward's name string; a null result takes the
                // spacer branch instead of failing.
                val painter = painterByName(it.icon)
                // With a painter, a row reserves the 24dp icon plus an 8dp gap, which is the 32dp
                // the else branch matches.
                if (painter != null) {
                    Icon(painter = painter,
                        contentDescription = "Icon",
                        modifier = Modifier.size(24.dp),
                        tint = RadissonHotelTheme.colors.black)
                    Spacer(modifier = Modifier.width(8.dp))
                } else {
                    // Keeps the text aligned with rows that have an icon
                    Spacer(modifier = Modifier.width(32.dp))
                }
                Text(text = it.text, style = RadissonHotelTheme.typography.subtitle3.bold)
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}


@Composable
private fun Subtitle(type: TierType) {
    val tierName = type.displayName()
    // tierName is used both as the format argument of the subtitle label and as subText, with a
    // span style of the tier colour in bold.
    val text = annotatedLabel(text = label(R.string.rrUpgradeNewTierSubtitle, tierName),
        subText = tierName,
        targetStyle = SpanStyle(color = type.color(), fontWeight = FontWeight.Bold)
    )
    Text(text = text, style = RadissonHotelTheme.typography.subtitle1)
}

@Composable
private fun Title(title: String) {
    Text(text = title,
        style = RadissonHotelTheme.typography.h6.medium)
}


/**
 * The confetti image fills the width at a fixed 112dp, and the message icon is pinned to the
 * bottom centre of the same box.
 */
@Composable
fun CongratulationsHeader(color: Color) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.confeti_user_rewards),
            contentDescription = "confeti_image",
            modifier = Modifier
                .fillMaxWidth()
                .height(112.dp),
            contentScale = ContentScale.FillBounds
        )
        // Padding comes before background in the chain, so the white fill sits only behind the
        // icon, not behind its 48dp top and 8dp bottom margins.
        Icon(
            painter = painterResource(id = R.drawable.user_rewards_message),
            contentDescription = "user_icon",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(top = 48.dp, bottom = 8.dp)
                .background(Color.White),
            tint = color,
        )
    }
}


@Composable
fun CongratulationsContentPreview() {
    Box(modifier = Modifier.size(400.dp), contentAlignment =  Alignment.TopStart) {
        // Uses TierType.Premium and three sample rewards inside a 400dp box to render the card
        // without a view model.
        CongratulationsContent(TierType.Premium,
            MemberRewardsSummary(
                title = "Congrats!",
                "",
                rewards = listOf(
                    MemberRewards("discount-label", "Room upgrade"),
                    MemberRewards("discount-label", "10% F&B discount"),
                    MemberRewards("", "Early check-in late check-out"),
                ),
                linkAllBenefits = Link(null, null, null)

            ), {}, {}, {})
    }

}
