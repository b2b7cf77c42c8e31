/*
 * Draws the account header: a tier-tinted background strip placed behind the member info and an
 * optional expiration card. The strip's height starts from a default based on member type. The
 * member info component then replaces it with its measured size, and the expiration card adds half
 * of each height it reports. Tapping the rewards number sends an event, copies the number to the
 * clipboard and shows a localized snackbar.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.color
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent
import com.fenleren.hotels.profile.myaccount.view.MyAccountViewState

@Composable
fun MyAccountHeaderComponent(
    data: MemberData,
    clipboardManager: ClipboardManager,
    onShowSnackBar: (String) -> Unit,
    context: Context,
    state: MyAccountViewState,
    event: (MyAccountUIEvent) -> Unit
) {
    // The remembered height is not keyed on the member type, so a later change of type does not
    // reset it. Only size reports from the children change it after the first composition.
    var headerHeight by remember { mutableStateOf(getInitialDefaultHeight(data.memberType)) }
    Box(modifier = Modifier.fillMaxWidth()) {
        // Drawn first inside the Box, so the strip sits underneath the Column content.
        HeaderBackground(headerHeight, data)
        Column(modifier = Modifier.fillMaxWidth()) {
            MyAccountMemberInfoComponent(
                data,
                modifier = Modifier.onSizeChanged { headerHeight = it.height.toDp().dp },
                onRewardsNumberClicked = { rrNumber ->
                    event(MyAccountUIEvent.RRCopied)
                    clipboardManager.setText(AnnotatedString(rrNumber))
                    onShowSnackBar(context.labelManager.getLabel(R.string.appRewardsCopyRewardsNumber))
                }
            )
            // The card only appears when the state has expiration data. A reported height of 60
            // adds 30, so the tint ends halfway down the card.
            state.expiration?.let { data ->
                MyAccountExpirationComponent(
                    data,
                    open = { event(MyAccountUIEvent.Navigate(it)) },
                    componentHeight = {
                        headerHeight += it.div(2)
                    }
                )
            }
        }
    }
}

@Composable
private fun HeaderBackground(headerHeight: Dp, data: MemberData) {
    // The Spacer paints the member's tier color at 70% opacity over the current height.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(headerHeight)
            .background(data.tier.color().copy(alpha = 0.7f))
    )
}

private fun getInitialDefaultHeight(memberType: MemberType): Dp {
    // Bookers and planners get 128 + 40 = 168 dp. Every other member type gets 128 dp.
    return 128.dp + if (memberType.isBooker() || memberType.isPlanner) 40.dp else 0.dp
}
