/*
 * Renders the loyalty benefits cards on the My Account screen with Jetpack Compose. Two cards, one
 * for the current tier and one locked, share BenefitsContent for the title and check-marked list
 * and BenefitsFooter for the divider and the trailing arrow row. A tap hands
 * MyAccountNavigation.Benefits to the caller's open callback, which does the actual navigation.
 * The available card takes its accent color from the tier through color(type), while the locked
 * card uses fixed grey tones. The previews at the end render sample tier data.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.common.LoyaltyDivider
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

@Composable
fun MyAccountAvailableBenefitsComponent(
    modifier: Modifier = Modifier,
    benefitsData: BenefitsData,
    open: (MyAccountNavigation) -> Unit
) {
    // Computed once from the tier so the title and every checkmark tint use the same color.
    val componentColor = color(benefitsData.type)
    // Modifier order matters: clip comes before background so the white fill gets rounded corners,
    // and clickable comes before padding so the 16dp padding is also tappable.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(RadissonHotelTheme.colors.white)
            // Club tier has no benefits screen to open
            .clickable { if (!with(TierType) { benefitsData.type.isClubTier() }) open(MyAccountNavigation.Benefits) }
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label(R.string.paYourBenefitsTitle),
                color = componentColor,
                style = RadissonHotelTheme.typography.h6.bold
            )
            CostumerTierComponent(
                type = benefitsData.type,
                minWidth = 80.dp
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        BenefitsContent(
            title = label(R.string.paYourBenefitsDescription, benefitsData.tier),
            benefits = benefitsData.benefits,
            componentColor = componentColor
        )
        // Uses the same Club check as the click handler, so a Club card hides the footer's arrow
        // row along with ignoring taps.
        if (!with(TierType) { benefitsData.type.isClubTier() }) {
            // align(Alignment.End) comes from this Column's scope and is passed down to
            // AllTierBenefitsButton's Row. The footer's spacers and divider have no layout of
            // their own, so they stack in this Column.
            BenefitsFooter(modifier = Modifier.align(Alignment.End))
        }
    }
}

@Composable
fun MyAccountLockedBenefitsComponent(
    modifier: Modifier = Modifier,
    benefitsData: BenefitsData,
    componentColor: Color = RadissonHotelTheme.colors.gunmetal,
    open: (MyAccountNavigation) -> Unit
) {
    // The 0.6 alpha white gives the locked card a dimmed look. Unlike the available card, a tap
    // always opens Benefits, whatever the tier.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(RadissonHotelTheme.colors.white.copy(alpha = 0.6f))
            .clickable { open(MyAccountNavigation.Benefits) }
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_my_account_lock),
                contentDescription = "Icon",
                tint = RadissonHotelTheme.colors.loyaltyGrey
            )
            // customColor replaces the tier color in the badge with grey, so the locked tier reads
            // as inactive.
            CostumerTierComponent(
                customColor = RadissonHotelTheme.colors.loyaltyGrey,
                type = benefitsData.type,
                minWidth = 80.dp
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // componentColor defaults to gunmetal here, so the checkmarks stay neutral under the
        // unlock title.
        BenefitsContent(
            title = label(R.string.paUnlockBenefits),
            benefits = benefitsData.benefits,
            componentColor = componentColor
        )
        BenefitsFooter(modifier = Modifier.align(Alignment.End))
    }
}

@Composable
fun BenefitsContent(title: String, benefits: List<String>, componentColor: Color) {
    Text(
        text = title,
        style = RadissonHotelTheme.typography.subtitle2
    )
    Spacer(modifier = Modifier.height(24.dp))
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        benefits.forEach { benefit ->
            BenefitsItem(benefit, color = componentColor)
        }
    }
}

/**
 * Both cards here rely on the defaults (0 and false), so their button shows the uppercased
 * discover-program label. The modifier goes only to the button, not to the divider or spacers.
 */
@Composable
fun BenefitsFooter(
    totalBenefits: Int = 0,
    isFromBenefits: Boolean = false,
    modifier: Modifier
) {
    // A padded Spacer with no size takes 8dp on every side, so it adds a 16dp gap in the column.
    Spacer(modifier = Modifier.padding(8.dp))
    LoyaltyDivider()
    Spacer(modifier = Modifier.padding(8.dp))
    AllTierBenefitsButton(modifier, totalBenefits, isFromBenefits)
}

@Composable
fun AllTierBenefitsButton(
    modifier: Modifier = Modifier,
    totalBenefits: Int = 0,
    isFromBenefits: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, false) lets the label shrink to leave room for the 12dp arrow without forcing
        // the Row to full width. TextAlign.End keeps wrapped lines flush right.
        Text(
            text = if (isFromBenefits) {
                // For example, isFromBenefits true with totalBenefits 5 gives "+" and the plural
                // label for 5, uppercased. With 0 it gives the see-all label, not uppercased. With
                // isFromBenefits false the count is ignored.
                if (totalBenefits != 0) {
                    "+${label(R.string.rrMoreBenefits1, quantity = totalBenefits)}".uppercase()
                } else {
                    label(R.string.rrSeeAllBenefits)
                }
            } else {
                label(R.string.paDiscoverTheNewProgram).uppercase()
            },
            modifier = Modifier.weight(1f, false),
            style = RadissonHotelTheme.typography.subtitle1.bold,
            textAlign = TextAlign.End
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
            contentDescription = "Icon",
            modifier = Modifier.size(12.dp),
            tint = RadissonHotelTheme.colors.black
        )
    }
}

@Composable
fun BenefitsItem(benefit: String, color: Color) {
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(R.drawable.ic_check_loyalty), contentDescription = "Icon", tint = color)
        // Inside a Row the 9dp padding on each side gives an 18dp gap between the icon and the
        // text.
        Spacer(modifier = Modifier.padding(9.dp))
        Text(text = benefit, style = RadissonHotelTheme.typography.subtitle2.bold)
    }
}

@Preview("MyAccountPadding_LockedBenefits")
@Composable
fun LockedBenefitsPreview() {
    // Shows the locked card with a Premium tier and four benefits, including its grey badge and
    // the footer.
    MyAccountLockedBenefitsComponent(
        benefitsData = BenefitsData(
            TierType.Premium,
            "Premium",
            listOf("Room Upgrade", "Crowd", "10% F&B discount", "Early check-in late check-out")
        ),
        open = {}
    )
}

@Preview("MyAccountPadding_LockedBenefitsClub")
@Composable
fun BenefitsClubPreview() {
    // Club sample: the card renders without a footer, and taps never call open.
    MyAccountAvailableBenefitsComponent(
        benefitsData = BenefitsData(
            TierType.Club,
            "Club",
            listOf("Member Only rates", "Fast check-in")
        ),
        open = {}
    )
}

@Preview("MyAccountPadding_LockedBenefitsPremium")
@Composable
fun BenefitsPremiumPreview() {
    // Premium sample on the available card, with a tier-colored title and checkmarks and the
    // footer shown.
    MyAccountAvailableBenefitsComponent(
        benefitsData = BenefitsData(
            TierType.Premium,
            "Premium",
            listOf("Member Only rates", "Fast check-in")
        ),
        open = {}
    )
}

@Preview("MyAccountPadding_LockedBenefitsVip")
@Composable
fun BenefitsVipPreview() {
    MyAccountAvailableBenefitsComponent(
        benefitsData = BenefitsData(
            TierType.Vip,
            "VIP",
            listOf("Member Only rates", "Fast check-in")
        ),
        open = {}
    )
}
