/*
 * Draws a white card with rounded corners on the account screen, holding an invite row and a terms
 * description, and passes taps to the caller's `open` callback. The title text depends on
 * `inviteData.hasInvites`. A tap on the row sends `MyAccountNavigation.Invite`, and a tap on the
 * description sends `MyAccountNavigation.TermsAndConditions`. The composable keeps no state of its
 * own, and the preview stacks both `hasInvites` cases.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

@Composable
fun MyAccountInviteComponent(
    inviteData: InviteData,
    modifier: Modifier = Modifier,
    open: (MyAccountNavigation) -> Unit,
) {
    // The caller's modifier comes first. `clip` runs before `background` so the white fill gets
    // the 8dp rounded corners, and `padding` comes last so the 16dp inset sits inside the white
    // area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(color_white)
            .padding(16.dp),
    ) {
        // The whole row is clickable, icon included, and opens `Invite` whether or not
        // `hasInvites` is true.
        Row(
            modifier = Modifier
                .testId("AccountShareModule")
                .fillMaxWidth()
                .clickable { open(MyAccountNavigation.Invite) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` gives the title the width the 20dp icon leaves, and the end padding
            // keeps a 32dp gap before it. For example, `hasInvites` false shows
            // `paNoInvitationsText`.
            Text(
                text = label(
                    if (inviteData.hasInvites) {
                        R.string.appRewardsInviteFriendsTitleLabel
                    } else {
                        R.string.paNoInvitationsText
                    }
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 32.dp),
                style = RadissonHotelTheme.typography.h7.bold,
            )
            Icon(
                painter = painterResource(R.drawable.ic_my_account_invite),
                contentDescription = "Icon",
                modifier = Modifier.size(20.dp),
                tint = color_black,
            )
        }
        Spacer(Modifier.height(8.dp))
        // The terms label is passed as a bold argument into the description, but the whole text
        // block is clickable, not only the bold part.
        Text(
            text = labelWithBoldArgs(
                R.string.appRewardsInviteFriendsDescription,
                label(R.string.paTermsAndConditions)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { open(MyAccountNavigation.TermsAndConditions) },
            style = RadissonHotelTheme.typography.subtitle2,
        )
    }
}

@Preview
@Composable
fun MyAccountInviteComponentPreview() {
    Column(
        modifier = Modifier,
    ) {
        MyAccountInviteComponent(
            inviteData = InviteData(true),
            open = { },
        )
        // A `Spacer` has no size of its own, so 16dp padding on every side makes a 32dp gap
        // between the two cards.
        Spacer(Modifier.padding(16.dp))
        MyAccountInviteComponent(
            inviteData = InviteData(false),
            open = { },
        )
    }
}
