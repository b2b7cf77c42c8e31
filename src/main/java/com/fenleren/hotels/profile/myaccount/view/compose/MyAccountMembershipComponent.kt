/*
 * Draws the loyalty membership card on the account screen. The card is a rounded box tinted by
 * tier. It holds a tier header with progress text, a nights/stays counter row, a tappable points
 * row and, for some members, a crowd-reward row. MyAccountMembershipComponent builds the card: it
 * uses MembershipTierContent for the header, two MembershipRowComponent cells split by
 * VerticalDivider, and CrowdMembershipComponent for the reward row. No state is kept; everything
 * is read from one MembershipUIModel, and each tap only calls the caller's `open` callback with a
 * MyAccountNavigation target. The previews at the end render fixed models built from the two
 * sample TierInfo values.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme.colors
import com.fenleren.hotels.compose.theme.RadissonHotelTheme.typography
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import com.fenleren.hotels.loyalty.view.displayName
import com.fenleren.hotels.nextTier.domain.TierInfo
import com.fenleren.hotels.nextTier.domain.TierInfoForNext
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import com.fenleren.hotels.profile.myaccount.view.model.MembershipUIModel
import com.fenleren.hotels.profile.myaccount.view.model.TierStatus

/**
 * Compose MyAccount Membership Component
 */
@Composable
fun MyAccountMembershipComponent(
    modifier: Modifier = Modifier,
    membership: MembershipUIModel,
    open: (MyAccountNavigation) -> Unit
) {
    // Clip comes before background so the tier color is painted inside the 8dp rounded corners;
    // the 4dp padding comes after background, so it insets the content while the color still fills
    // the whole card.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .background(membership.tier.color())
            .padding(4.dp)
    ) {
        // Header first; tapping it reports RewardsPreference, but only for tiers that are not club
        // tiers.
        MembershipTierContent(membership, open)
        // IntrinsicSize.Min gives the row a bounded height equal to its tallest cell, which the
        // fillMaxHeight in VerticalDivider needs in order to stretch between the cells.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
        ) {
            // Both cells have weight 2f, so they split the width left over after the 1dp divider
            // equally; the same count goes to label as quantity and is shown as the value.
            MembershipRowComponent(
                modifier = Modifier.weight(2f),
                title = label(R.string.paNights1, quantity = membership.nights),
                value = membership.nights.toString()
            )
            // The 16dp vertical padding keeps the line short of the row's top and bottom edges.
            VerticalDivider(modifier = Modifier.padding(vertical = 16.dp))

            MembershipRowComponent(
                modifier = Modifier.weight(2f),
                title = label(R.string.paStays1, quantity = membership.stays),
                value = membership.stays.toString()
            )
        }
        // White rule separating the counters from the points row, inset 16dp on each side.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colors.white,
            thickness = 1.dp
        )
        // Padding is applied before clickable, so the tap area for Transactions lies inside the
        // 16dp inset; testId tags the row for UI tests.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .padding(16.dp)
                .clickable { open(MyAccountNavigation.Transactions) }
                .testId("MembershipPointsMyAccountView"),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The displayed number goes through formatPointsToLocale, while the label below gets
            // the raw points as quantity.
            Text(
                text = membership.points.formatPointsToLocale(),
                style = typography.subtitle2.bold.white
            )
            // A zero-size Spacer padded 8dp on every side takes 16dp of width in this row.
            Spacer(Modifier.padding(8.dp))
            Text(
                text = label(R.string.paPoints1, quantity = membership.points),
                style = typography.subtitle2.white
            )
            Spacer(Modifier.padding(4.dp))
            // Arrow beside the points text; the tap is handled by the row's clickable, not by the
            // icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
                contentDescription = "Icon",
                modifier = Modifier
                    .size(12.dp),
                tint = colors.white
            )
        }
        // The crowd row needs all three conditions: tier is Vip or Premium, program is not B2B,
        // and crowd is set. For example, the Club preview has a crowd but still hides the row. The
        // null check also lets membership.crowd be passed below as a non-null Crowd.
        if (
            (membership.tier == TierType.Vip || membership.tier == TierType.Premium) &&
            membership.programType != ProgramType.B2B &&
            membership.crowd != null
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = colors.white,
                thickness = 1.dp
            )
            // Tapping the crowd row reports the same RewardsPreference target as the tier header.
            CrowdMembershipComponent(membership.crowd) {
                open(MyAccountNavigation.RewardsPreference)
            }
        }
        // 8dp padding on every side adds 16dp of space at the bottom of the card.
        Spacer(modifier = Modifier.padding(8.dp))
    }
}

/**
 * A counter cell with a bold value on top and a title below. When icon is null, neither the spacer
 * nor the icon is emitted.
 */
@Composable
fun MembershipRowComponent(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    @DrawableRes icon: Int? = null
) {
    // The caller's modifier, such as the row weight, is applied first; the 16dp padding then
    // insets the text inside that share.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            style = typography.subtitle2.bold.white
        )
        // Spacer size sets a fixed 2dp gap between value and title.
        Spacer(modifier = Modifier.size(2.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                style = typography.subtitle2.white
            )
            // The icon id must be a drawable resource, as the @DrawableRes annotation marks it.
            icon?.let {
                Spacer(Modifier.padding(4.dp))
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = "Icon",
                    modifier = Modifier
                        .size(12.dp),
                    tint = colors.white
                )
            }
        }
    }
}

/**
 * A 1dp white vertical line. fillMaxHeight only works when the parent has a bounded height, which
 * both rows that use it set through IntrinsicSize.Min.
 */
@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier
) {
    Divider(
        modifier = modifier
            .fillMaxHeight()
            .width(1.dp),
        color = colors.white,
        thickness = 1.dp
    )
}

/**
 * Tier header: the tier name, start and expiry dates, and one progress sentence whose wording
 * depends on tier and tierStatus. `open` is called only from the header's click.
 */
@Composable
fun MembershipTierContent(
    membership: MembershipUIModel,
    open: (MyAccountNavigation) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // with(TierType) brings isClubTier into scope from the TierType companion. For
                // club-tier members the tap does nothing.
                if (!with(TierType) { membership.tier.isClubTier() }) {
                    open(MyAccountNavigation.RewardsPreference)
                }
            }
            .padding(16.dp)
    ) {
        Text(
            text = label(R.string.paTierYouAre, membership.tier.displayName()),
            style = typography.h6.white.bold
        )
        Spacer(Modifier.padding(4.dp))
        // Each of the four counts below is null when tierInfo is null or when its nights or stays
        // part is null.
        val tierInfo = membership.tierInfo
        val nightsToGetTier = tierInfo?.nights?.needToUp
        val nightsToKeepTier = tierInfo?.nights?.needToPermanence
        val staysToGetTier = tierInfo?.stays?.needToUp
        val staysToKeepTier = tierInfo?.stays?.needToPermanence
        // IntrinsicSize.Min bounds the height so the divider can fill it; spacedBy(8dp) puts an
        // 8dp gap on each side of the divider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = label(R.string.paTierStart, membership.tierStart),
                style = typography.subtitle2.white
            )
            // Expiry appears only when its text is non-empty and the tier is not Club; Club
            // members see only the start date.
            if (membership.tierExpire.isNotEmpty() && membership.tier != TierType.Club) {
                VerticalDivider()
                Text(
                    text = label(R.string.paTierExpires, membership.tierExpire),
                    style = typography.subtitle2.white
                )
            }
        }
        // All four sentences are built on every pass, whatever the tier, with the same count used
        // as format argument and quantity. With tierInfoUpgradeVip, completeNightsUp gets 1 and
        // completeStaysUp gets 3.
        val completeNightsUp = label(R.string.paCompleteNights1, nightsToGetTier, quantity = nightsToGetTier)
        val completeNightsMaintain = label(R.string.paCompleteNights1, nightsToKeepTier, quantity = nightsToKeepTier)
        val completeStaysUp = label(R.string.paCompleteStays1, staysToGetTier, quantity = staysToGetTier)
        val completeStaysMaintain = label(R.string.paCompleteStays1, staysToKeepTier, quantity = staysToKeepTier)
        Spacer(Modifier.padding(4.dp))
        // With no tierInfo, every branch shows no progress text; tiers other than Club, Premium
        // and Vip never get any.
        when (membership.tier) {
            // Club always shows the upgrade sentence and ignores tierStatus. The Club preview
            // gives 3 nights, 3 stays and Premium as the next tier.
            TierType.Club -> {
                tierInfo?.let { info ->
                    Text(
                        text = labelWithBoldArgs(
                            R.string.paTierCompleteToUnlock,
                            completeNightsUp,
                            completeStaysUp,
                            info.nextTier
                        ),
                        style = typography.subtitle2.white
                    )
                }
            }

            TierType.Premium, TierType.Vip -> {
                // MAINTAIN picks the needToPermanence counts with the current tier as target; any
                // other status picks needToUp with info.nextTier.
                tierInfo?.let { info ->
                    if (membership.tierStatus == TierStatus.MAINTAIN) {
                        // In the Vip preview this shows 1 night and 1 stay to keep Vip.
                        Text(
                            text = labelWithBoldArgs(
                                R.string.paTierCompleteToKeep,
                                completeNightsMaintain,
                                completeStaysMaintain,
                                membership.tier
                            ),
                            style = typography.subtitle2.white
                        )
                    } else {
                        // In the Premium preview this shows 1 night and 3 stays to unlock Vip.
                        Text(
                            text = labelWithBoldArgs(
                                R.string.paTierCompleteToUnlock,
                                completeNightsUp,
                                completeStaysUp,
                                info.nextTier
                            ),
                            style = typography.subtitle2.white
                        )
                    }
                }
            }

            else -> {}
        }
    }
}

/**
 * Emits a spacer and a row, which stack because the caller places this inside its Column. Padding
 * comes before clickable, so the tap area is inside the 16dp inset.
 */
@Composable
private fun CrowdMembershipComponent(crowd: Crowd, action: () -> Unit) {
    // 4dp padding on every side gives an 8dp gap under the divider above.
    Spacer(Modifier.padding(4.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable { action.invoke() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_my_account_crowd),
            contentDescription = "Icon",
            modifier = Modifier.size(16.dp),
            tint = colors.white
        )
        Spacer(Modifier.padding(4.dp))
        // The `when` has no else branch, so it covers only TRIPLE_POINTS and DISCOUNT; a new Crowd
        // value will not compile until it gets a branch here.
        Text(
            text = label(
                when (crowd) {
                    Crowd.TRIPLE_POINTS -> R.string.paTriplePointsCrowd
                    Crowd.DISCOUNT -> R.string.appRewards20Discount
                }
            ),
            style = typography.subtitle2.white.bold
        )
        Spacer(Modifier.padding(4.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
            contentDescription = "Icon",
            modifier = Modifier
                .size(12.dp),
            tint = colors.white
        )
    }
}

/**
 * Club preview: the crowd row stays hidden despite TRIPLE_POINTS, and the header shows the Premium
 * upgrade sentence.
 */
@Composable
@Preview
fun MyAccountMembershipComponentClubPreview() {
    MyAccountMembershipComponent(
        membership = MembershipUIModel(
            tier = TierType.Club,
            tierStart = "23/03",
            tierExpire = "22/03",
            tierInfo = tierInfoUpgradePremium,
            points = 40000,
            nights = 4,
            stays = 4,
            crowd = Crowd.TRIPLE_POINTS,
            programType = ProgramType.B2C,
            tierStatus = TierStatus.UPGRADE
        )
    ) {}
}

/**
 * Premium B2C preview with DISCOUNT: the crowd row is shown, and UPGRADE picks the unlock sentence
 * toward Vip.
 */
@Composable
@Preview
fun MyAccountMembershipComponentPremiumPreview() {
    MyAccountMembershipComponent(
        membership = MembershipUIModel(
            tier = TierType.Premium,
            tierStart = "23/03",
            tierExpire = "22/03",
            tierInfo = tierInfoUpgradeVip,
            points = 40000,
            nights = 4,
            stays = 4,
            crowd = Crowd.DISCOUNT,
            programType = ProgramType.B2C,
            tierStatus = TierStatus.UPGRADE
        )
    ) {}
}

/**
 * Same as the Premium preview but with B2B, which hides the crowd row.
 */
@Composable
@Preview
fun MyAccountMembershipComponentPremiumB2BPreview() {
    MyAccountMembershipComponent(
        membership = MembershipUIModel(
            tier = TierType.Premium,
            tierStart = "23/03",
            tierExpire = "22/03",
            tierInfo = tierInfoUpgradeVip,
            points = 40000,
            nights = 4,
            stays = 4,
            crowd = Crowd.DISCOUNT,
            programType = ProgramType.B2B,
            tierStatus = TierStatus.UPGRADE
        )
    ) {}
}

/**
 * Vip preview with MAINTAIN: shows the keep sentence and the triple-points crowd row.
 */
@Composable
@Preview
fun MyAccountMembershipComponentVipPreview() {
    MyAccountMembershipComponent(
        membership = MembershipUIModel(
            tier = TierType.Vip,
            tierStart = "23/03",
            tierExpire = "22/03",
            tierInfo = tierInfoUpgradeVip,
            points = 40000,
            nights = 4,
            stays = 4,
            crowd = Crowd.TRIPLE_POINTS,
            programType = ProgramType.B2C,
            tierStatus = TierStatus.MAINTAIN
        )
    ) {}
}

/**
 * Vip with B2B: keep sentence shown, crowd row hidden.
 */
@Composable
@Preview
fun MyAccountMembershipComponentVipB2BPreview() {
    MyAccountMembershipComponent(
        membership = MembershipUIModel(
            tier = TierType.Vip,
            tierStart = "23/03",
            tierExpire = "22/03",
            tierInfo = tierInfoUpgradeVip,
            points = 40000,
            nights = 4,
            stays = 4,
            crowd = Crowd.TRIPLE_POINTS,
            programType = ProgramType.B2B,
            tierStatus = TierStatus.MAINTAIN
        )
    ) {}
}

/**
 * Header on its own, with a no-op callback and no card background.
 */
@Composable
@Preview
fun MembershipTierContentPreview() {
    MembershipTierContent(
        MembershipUIModel(
            tier = TierType.Vip,
            tierStart = "23/03",
            tierExpire = "22/03",
            tierInfo = tierInfoUpgradeVip,
            points = 40000,
            nights = 4,
            stays = 4,
            crowd = Crowd.TRIPLE_POINTS,
            programType = ProgramType.B2C,
            tierStatus = TierStatus.MAINTAIN
        )
    ) { }
}

/**
 * Sample progress toward Vip, used by the Premium and Vip previews. Only the needToUp and
 * needToPermanence counts and nextTier are read in this file; spent and closeToUp are not.
 */
private val tierInfoUpgradeVip = TierInfo(
    nextTier = TierType.Vip,
    nights = TierInfoForNext(
        needToPermanence = 1,
        needToUp = 1,
        spent = 2,
        closeToUp = true
    ),
    stays = TierInfoForNext(
        needToPermanence = 1,
        needToUp = 3,
        spent = 4,
        closeToUp = false
    ),
)

/**
 * Sample progress toward Premium for the Club preview: 3 nights and 3 stays to go.
 */
private val tierInfoUpgradePremium = TierInfo(
    nextTier = TierType.Premium,
    nights = TierInfoForNext(
        needToPermanence = 1,
        needToUp = 3,
        spent = 3,
        closeToUp = true
    ),
    stays = TierInfoForNext(
        needToPermanence = 1,
        needToUp = 3,
        spent = 3,
        closeToUp = true
    ),
)
