/*
 * Draws the loyalty "crowd" benefits cards for a logged-in member. BenefitsLoggedCrowdComponent
 * uses the member's tier and chosen Crowd to pick its heading and description, highlight at most
 * one of the two crowd options and decide whether to offer a change button. BenefitsCrowdB2BUser
 * shows a separate card for business member types only. It builds its HTML text with
 * getB2BCrowdBenefitsLabel, and on click turns the resource from getB2BCrowdLink into a string
 * that it passes to the navigation callback. Both composables only render and report clicks; crowd
 * state and navigation come from the caller.
 */
package com.fenleren.hotels.benefitsloyalty.logged_in.ui

import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.benefitsloyalty.ui.BenefitsCrowdItem
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.compose.components.InvertedRoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.annotatedLabel
import com.fenleren.hotels.labels.presentation.label

import org.koin.compose.koinInject

@Composable
fun BenefitsLoggedCrowdComponent(
    currentTier: TierType,
    crowd: Crowd?,
    onChangeCrowd: () -> Unit
) {
    // Club-tier members get an upsell heading in which the Premium tier name is drawn in the
    // Premium colour and underlined. Every other tier gets a plain heading wrapped in an
    // AnnotatedString, so that one Text call handles both cases.
    val crowdTitle = if (with(TierType) { currentTier.isClubTier() }) {
        annotatedLabel(
            R.string.rrGoPremium,
            R.string.rtPremium.label(),
            SpanStyle(color = color(TierType.Premium), textDecoration = TextDecoration.Underline),
        )
    } else
        AnnotatedString.Builder().apply {
            append(R.string.rrWhatIsCrowd.label())
        }.toAnnotatedString()

    Column(
        modifier = Modifier.padding(horizontal = 20.dp)
    ) {
        Text(
            text = crowdTitle,
            style = RadissonHotelTheme.typography.h6.bold
        )
        Spacer(modifier = Modifier.size(12.dp))
        // This uses the same club-tier test as the heading, so the heading and its description
        // always match.
        Label(
            if (with(TierType) { currentTier.isClubTier() })
                R.string.rrGoPremiumDescription
            else
                R.string.rrWhatIsCrowdDescription,
            style = RadissonHotelTheme.typography.body2
        )

        Spacer(modifier = Modifier.size(24.dp))

        Column(
            Modifier
                .background(
                    RadissonHotelTheme.colors.white,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(24.dp)
        ) {
            // The highlight flag is true only when the tier unlocks Premium and this crowd is the
            // chosen one. A club-tier member with a stored crowd, or any member whose crowd is
            // null, sees neither option highlighted.
            BenefitsCrowdItem(
                R.drawable.ic_my_account_crowd,
                R.string.rrTriplePoints,
                R.string.rrTriplePointsDescription,
                TierType.Premium.isUnlockedBy(currentTier)
                        && crowd == Crowd.TRIPLE_POINTS
            )

            Spacer(modifier = Modifier.height(24.dp))
            Divider(
                color = RadissonHotelTheme.colors.gray_divider_lighter
            )
            Spacer(modifier = Modifier.height(24.dp))

            // This is the same rule as the item above, tested against DISCOUNT. Because crowd
            // holds a single value, at most one of the two items can be highlighted.
            BenefitsCrowdItem(
                R.drawable.ic_crowd_discount_tag,
                R.string.rr20Discount,
                R.string.rr20DiscountDescription,
                TierType.Premium.isUnlockedBy(currentTier) && crowd == Crowd.DISCOUNT
            )

            // The change action is offered only to tiers that unlock Premium, so onChangeCrowd is
            // never reachable for club tiers.
            if (TierType.Premium.isUnlockedBy(currentTier)) {
                Spacer(modifier = Modifier.height(24.dp))

                InvertedRoundedActionButton(
                    text = R.string.rrChangeCrowd.label(),
                    onClick = onChangeCrowd,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

@Composable
fun BenefitsCrowdB2BUser(
    memberType: MemberType?,
    navigateToWebWivew: (String) -> Unit,
) {
    // The injection sits before the early return so that the click handler below can turn a link
    // resource into text when the button is pressed.
    val labelManager: LabelManager = koinInject()

    // Members without B2B benefits get no card
    val labelText = getB2BCrowdBenefitsLabel(memberType) ?: return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
    ) {
        Column(
            Modifier
                .background(
                    RadissonHotelTheme.colors.white,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(24.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_benefits),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = RadissonHotelTheme.colors.loyaltyForeground
                )
                Spacer(modifier = Modifier.size(12.dp))
                // Links are turned off here, so the label is drawn as formatted text only and the
                // button below is the card's only action.
                HtmlText(
                    html = labelText,
                    style = RadissonHotelTheme.typography.subtitle1,
                    withLinks = false
                )
            }

            Spacer(modifier = Modifier.size(24.dp))

            // The link is looked up at click time: the member type is mapped to a string resource,
            // LabelManager gives its text, and that text goes to navigateToWebWivew.
            InvertedRoundedActionButton(
                text = R.string.rrSeeBenefitsB2B.label(),
                onClick = {
                    navigateToWebWivew(
                        labelManager.getLabel(getB2BCrowdLink(memberType))
                    )
                                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = RadissonHotelTheme.typography.body1.bold.black,
                borderThickness = 2.dp
            )
        }
    }
}

@Composable
private fun getB2BCrowdBenefitsLabel(memberType: MemberType?) = when (memberType) {
    MemberType.TravelArranger ->
        R.string.rrSpecialBenefitsB2B.label(R.string.appRewardsTravelArrenger.label())
    MemberType.TravelAgent ->
        R.string.rrSpecialBenefitsB2B.label(R.string.appRewardsTravelAgent.label())
    MemberType.MeetingsAndEvents ->
        R.string.rrSpecialBenefitsB2B.label(R.string.appRewardsMeetingPlanner.label())
    MemberType.TravelArrangerMeetingsAndEvents ->
        R.string.rrSpecialBenefitsLongB2B.label(R.string.appRewardsTravelArrenger.label(), R.string.appRewardsMeetingPlanner.label())
    MemberType.TravelAgentMeetingsAndEvents ->
        R.string.rrSpecialBenefitsLongB2B.label(R.string.appRewardsTravelAgent.label(), R.string.appRewardsMeetingPlanner.label())
    else -> null
}

/**
 * This returns a string resource ID, not text, so it needs no composition. TravelArranger and
 * TravelAgent share the bookers link and MeetingsAndEvents gets the planners link. Every other
 * value, including both combined types and null, falls through to the business link.
 */
fun getB2BCrowdLink(memberType: MemberType?) = when (memberType) {
    MemberType.TravelArranger -> R.string.rrSeeBenefitsLinkBookers
    MemberType.TravelAgent -> R.string.rrSeeBenefitsLinkBookers
    MemberType.MeetingsAndEvents -> R.string.rrSeeBenefitsLinkPlanners
    else -> R.string.rrSeeBenefitsLinkBusiness
}
