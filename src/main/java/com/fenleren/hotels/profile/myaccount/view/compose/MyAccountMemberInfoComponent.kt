/*
 * Builds the My Account header: a one-line welcome greeting, a clickable row with the formatted
 * rewards number and a copy icon, and, for some member types, a white rounded badge naming the
 * role. The MemberData overload only unpacks its fields into the parameter-based overload, which
 * does all the layout. MemberType.getLabel decides whether the badge appears: a null result leaves
 * it out. A click hands the caller the raw, unformatted rewards number, not the text shown on
 * screen.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun MyAccountMemberInfoComponent(
    memberData: MemberData,
    modifier: Modifier = Modifier,
    onRewardsNumberClicked: (rewardsNumber: String) -> Unit,
) {
    // Arguments are positional, so their order must keep matching the second overload's
    // parameters: firstName, rewardsNumber, memberType, tier, then modifier and callback.
    MyAccountMemberInfoComponent(
        memberData.firstName,
        memberData.rewardsNumber,
        memberData.memberType,
        memberData.tier,
        modifier,
        onRewardsNumberClicked,
    )
}

/**
 * Maps five member types to role string resources. Any other type returns null, which makes the
 * caller skip the badge and its spacer.
 */
fun MemberType.getLabel(): Int? =
    when (this) {
        MemberType.TravelAgent -> R.string.ppTravelAgentRole
        MemberType.TravelArranger -> R.string.ppTravelArrangerRole
        MemberType.MeetingsAndEvents -> R.string.ppMeetingsAndPlannerRole
        MemberType.TravelAgentMeetingsAndEvents -> R.string.ppTravelAgentMeRole
        MemberType.TravelArrangerMeetingsAndEvents -> R.string.ppTravelArrangerMeRole
        else -> null
    }

@Composable
fun MyAccountMemberInfoComponent(
    firstName: String,
    rewardsNumber: String,
    memberType: MemberType,
    tier: TierType,
    modifier: Modifier = Modifier,
    onRewardsNumberClicked: (rewardsNumber: String) -> Unit,
) {
    // The caller's modifier comes first, and full width and padding are added after it. Content is
    // inset 16dp on the sides, 48dp at the top and 24dp at the bottom.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 48.dp,
                bottom = 24.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One line with an ellipsis keeps a long first name from pushing the rows below it down.
        Text(
            text = label(
                R.string.paWelcomeBack,
                firstName,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RadissonHotelTheme.typography.h6.white.bold,
        )
        // The spacer has no size of its own, so padding of 4dp on every side gives it 8dp of
        // height in the column.
        Spacer(modifier = Modifier.padding(4.dp))
        // The clickable modifier covers the whole row, so tapping the label, the number or the
        // icon all call the callback with the unformatted rewardsNumber.
        Row(
            modifier = Modifier.clickable { onRewardsNumberClicked(rewardsNumber) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label(R.string.appRewardsRRNumber),
                style = RadissonHotelTheme.typography.subtitle2.white.bold,
            )
            Spacer(modifier = Modifier.padding(2.dp))
            // The test tag lets UI tests find the formatted number.
            Text(
                text = rewardsNumber.formatRadissonNumber(),
                modifier = Modifier.testId("RadissonRewardsNumberText"),
                style = RadissonHotelTheme.typography.subtitle2.white,

                )
            // Padding of 8dp on each side leaves a 16dp gap before the copy icon.
            Spacer(modifier = Modifier.padding(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_my_account_copy_rewards_btn),
                contentDescription = "Icon",
                modifier = Modifier.size(20.dp),
                tint = Color.White,
            )
        }

        // The block runs only when getLabel is non-null. The spacer sits inside it, so members
        // without a badge get no extra gap.
        memberType.getLabel()?.also {
            Spacer(modifier = Modifier.padding(8.dp))
            // The badge text takes its color from the tier and is drawn on a white rounded pill.
            Label(
                it,
                modifier = Modifier
                    .background(color_white, RoundedCornerShape(35.dp))
                    .padding(8.dp),
                style = RadissonHotelTheme.typography.subtitle3.bold.copy(color = tier.color())
            )
        }
    }
}

@Preview
@Composable
fun MyAccountMemberInfoComponentPreview() {
    // The preview uses Customer, which getLabel maps to null, so the preview shows no badge.
    MyAccountMemberInfoComponent(
        firstName = "Jim",
        rewardsNumber = "12345667453",
        memberType = MemberType.Customer,
        tier = TierType.Club,
        onRewardsNumberClicked = {},
    )
}
