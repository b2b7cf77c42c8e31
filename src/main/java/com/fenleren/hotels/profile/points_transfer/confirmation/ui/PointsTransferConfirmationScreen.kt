/*
 * Shows the confirmation screen after a successful points transfer. The public composable gets a
 * ViewModel from Koin, collects its state and passes it with the ViewModel's `onAction` to a
 * stateless overload. That overload draws a fixed header, a divider, three caption and value pairs
 * read from `PointsTransferConfirmationState`, and a footer with two controls. The footer controls
 * only send `PointsTransferConfirmationAction` values back through `onAction`, so whatever they
 * cause is decided by the ViewModel. The preview uses the stateless overload directly with sample
 * state and a no-op callback.
 */
package com.fenleren.hotels.profile.points_transfer.confirmation.ui

import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import com.fenleren.hotels.R
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity

@Composable
fun PointsTransferConfirmationScreen(
    args: PointsTransferConfirmationArgs,
) {
    val activity = getActivity()
    // The activity and the screen args are handed to the Koin definition as injection parameters,
    // in that order, so the ViewModel definition must accept both.
    val viewModel = koinViewModel<PointsTransferConfirmationViewModel> {
        parametersOf(activity, args)
    }
    // `collectAsState()` without an initial value needs a `StateFlow`, so `state` always has a
    // current value, and each new emission recomposes the screen.
    val state by viewModel.state.collectAsState()

    // Splitting into a stateful and a stateless overload lets the preview below render the UI from
    // plain state without Koin or an activity.
    PointsTransferConfirmationScreen(state, viewModel::onAction)
}

@Composable
private fun PointsTransferConfirmationScreen(
    state: PointsTransferConfirmationState,
    onAction: (PointsTransferConfirmationAction) -> Unit,
) {
    // The scaffold has an empty top bar. Its inner padding is applied first, and the fixed 36 dp
    // top and 24 dp bottom margins are added inside it.
    Scaffold(topBar = {}) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(top = 36.dp, bottom = 24.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Header()
                Divider()
                Body(Modifier.padding(horizontal = 20.dp), state)
            }
            // The footer is a second child of the `Box`, not part of the `Column`, so it is
            // aligned to the bottom of the padded area whatever the height of the content above
            // it. Each click lambda maps to exactly one action.
            Footer(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 20.dp),
                backToMyStatements = { onAction(PointsTransferConfirmationAction.OnBackClicked) },
                transferPointsAgain = { onAction(PointsTransferConfirmationAction.OnTransferPointsAgainClicked) },
            )
        }
    }
}

@Composable
private fun Header(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The check icon is tinted with the loyalty foreground colour, the same colour as the
        // primary footer button's background.
        Icon(
            painter = painterResource(R.drawable.ic_circle_checked),
            contentDescription = "Confirmation",
            modifier = Modifier.size(44.dp),
            tint = RadissonHotelTheme.colors.loyaltyForeground,
        )
        Spacer(Modifier.height(24.dp))
        Label(
            R.string.appRewardsTransferredSuccesfully,
            Modifier.width(240.dp),
            textAlign = TextAlign.Center,
            style = RadissonHotelTheme.typography.body1.bold,
        )
        // This trailing spacer adds to the parent column's 24 dp spacing, giving 32 dp between the
        // title and the divider.
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * `modifier` is applied before `fillMaxWidth`, so the 20 dp horizontal padding from the caller
 * narrows the text without affecting the full-width divider above it.
 */
@Composable
private fun Body(
    modifier: Modifier = Modifier,
    state: PointsTransferConfirmationState,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The rewards number is passed through `formatRadissonNumber()`, and both point amounts go
        // through `formatPointsToLocale`, so the displayed text is never the raw state value.
        TextLabel(
            R.string.rreTransferFormDestinationNumber,
            state.radissonRewardsNumber.formatRadissonNumber(),
        )
        TextLabel(
            R.string.rreTransferFormQuantity,
            formatPointsToLocale(state.quantityOfPoints),
        )
        TextLabel(
            R.string.appRewardsTransferNewPointsBalance,
            formatPointsToLocale(state.newPointsBalance),
        )
    }
}

@Composable
private fun Footer(
    modifier: Modifier = Modifier,
    backToMyStatements: () -> Unit,
    transferPointsAgain: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RoundedActionButton(
            text = label(R.string.appRewardsTransferBackToMyStatements),
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = RadissonHotelTheme.colors.loyaltyForeground,
            textStyle = RadissonHotelTheme.typography.body1.bold,
            onClick = backToMyStatements,
        )

        // The click handler sits on the whole `Row`, so tapping either the underlined label or the
        // arrow icon triggers `transferPointsAgain`.
        Row(
            modifier = Modifier.clickable(onClick = transferPointsAgain),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Label(
                R.string.appRewardsTransferAgain,
                style = RadissonHotelTheme.typography.body1.bold,
                textDecoration = TextDecoration.Underline,
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_with_line),
                contentDescription = "Transfer points again",
            )
        }
    }
}

/**
 * `label` is a string resource id resolved by `Label`. The caption uses the smaller gunmetal style
 * and sits above the value, which uses the regular body style.
 */
@Composable
private fun TextLabel(
    label: Int,
    text: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Label(
            label,
            style = RadissonHotelTheme.typography.body4.gunmetal,
        )
        Text(
            text = text,
            style = RadissonHotelTheme.typography.body1,
        )
    }
}

@PreviewLightDark
@Composable
fun PointsTransferConfirmationScreenPreview() {
    PointsTransferConfirmationScreen(
        state = PointsTransferConfirmationState(
            radissonRewardsNumber = "12345678912345",
            quantityOfPoints = 1_500,
            newPointsBalance = 50_000,
        ),
        onAction = {},
    )
}
