/*
 * Renders a bordered welcome-rewards card on the confirmation screen with a header, a member ID
 * line, a confirmation notice and a numbered list of activation steps. The presenter overload
 * reads the step UI state from ConfirmationPresenter and passes it to the state overload. The
 * state overload animates the card in only once loading has ended and at least one step exists.
 * Step draws each entry as an outlined HTML text box with links enabled, and CircleNumberComponent
 * overlays the entry's one-based position at its start edge.
 */
package com.fenleren.hotels.confirmation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.members_benefits.presentation.TopHeader
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.confirmation.domain.model.StepActivateAccount
import com.fenleren.hotels.confirmation.presenter.ConfirmationPresenter
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun WelcomeRewardsComponent(
    viewModel: ConfirmationPresenter
) {
    // The state overload is also what the preview below calls, so the layout can render without a
    // presenter.
    WelcomeRewardsComponent(viewModel.stepsActivateAccountUiState)
}

@Composable
fun WelcomeRewardsComponent(
    stepsActivateAccount: ConfirmationPresenter.StepsActivateAccountUiState
) {
    // Nothing shows while loading or when the step list is empty; for example, loading false with
    // two steps makes the card visible, and a later change back to loading hides it again with
    // AnimatedVisibility's default exit animation.
    AnimatedVisibility(
        visible = !stepsActivateAccount.loading && stepsActivateAccount.steps.isNotEmpty()
    ) {
        // The 16dp padding comes before the border in the chain, so the border and white fill are
        // inset 16dp from the parent's edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .border(
                    width = 2.dp,
                    color = RadissonHotelTheme.colors.loyaltyForeground,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clipping only the top corners to 8dp matches the card's 8dp border radius, so the
            // filled header stays inside the rounded top.
            TopHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp))
                    .background(RadissonHotelTheme.colors.loyaltyForeground)
                    .padding(
                        24.dp,
                        12.dp
                    ),
                modifierImage = Modifier
                    .width(80.dp)
                    .height(24.dp),
                titleLabel = label(
                    R.string.confWelcomeToRadissonRewards
                )
            )

            Spacer(
                modifier = Modifier.size(16.dp)
            )

            // The member ID is passed to label together with the string resource, so the text
            // comes from the localized string.
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = label(
                    R.string.confRadissonRewardsMembers,
                    stepsActivateAccount.memberId
                ),
                style = RadissonHotelTheme.typography.subtitle2.bold
            )

            Label(
                R.string.conConfirmationReceived,
                modifier = Modifier.padding(
                    24.dp,
                    16.dp
                ),
                style = RadissonHotelTheme.typography.subtitle2
            )

            // withIndex gives each step's zero-based position, which Step turns into the number it
            // displays.
            for ((index, step) in stepsActivateAccount.steps.withIndex()) {
                Step(account = step, index)
            }

            Spacer(
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

/**
 * The circle is placed after the HTML box in the same Box, so it is drawn on top of the box's
 * border.
 */
@Composable
private fun Step(account: StepActivateAccount, index: Int) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart
    ){
        // The first padding insets the border from the row, and the second pads the text inside
        // the border. The circle is 32dp wide and sits at the row's start, so the 16dp start inset
        // runs the border line through the circle's center.
        HtmlText(
            html = account.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
                .border(
                    width = 1.dp,
                    color = Color.Gray,
                    shape = RoundedCornerShape(CornerSize(6.dp))
                )
                // Wide start padding leaves room for the number circle drawn over the border
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            colorUrl = RadissonHotelTheme.colors.loyaltyVip,
            color = RadissonHotelTheme.colors.loyaltyVip,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.None,
            withLinks = true,
        )

        // An index of 0 shows "1". CenterStart centers the circle vertically on the whole step,
        // however many lines the text wraps to.
        CircleNumberComponent((index + 1).toString(), Modifier.align(Alignment.CenterStart))
    }
}

@Composable
private fun CircleNumberComponent(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The Spacer only paints the 32dp ringed white disc. The text is layered over it, so text
        // wider than 32dp grows the Box instead of being clipped.
        Spacer(
            Modifier
                .size(32.dp)
                .border(
                    width = 2.dp,
                    color = RadissonHotelTheme.colors.loyaltyForeground,
                    shape = CircleShape
                )
                .background(Color.White)
        )

        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = RadissonHotelTheme.colors.loyaltyForeground,
            style = RadissonHotelTheme.typography.subtitle2.bold
        )
    }
}

/**
 * The remaining state fields take their constructor defaults, so whether the card appears here
 * depends on the default loading value.
 */
@Preview
@Composable
private fun TestScreen() {
    WelcomeRewardsComponent(
        ConfirmationPresenter.StepsActivateAccountUiState(
            steps = listOf(
                StepActivateAccount(
                    text = "step1"
                )
            )
        )
    )
}
