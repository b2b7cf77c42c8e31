/*
 * Shows the points-transfer banner. The public composable gets the view model, starts its one-time
 * status load, collects its state, and passes that state and the navigation callback to a
 * stateless private overload. That overload draws nothing until the state marks the option
 * visible. It then shows a clickable link when transfer is allowed, or otherwise an information
 * tooltip that carries the availability date.
 */
package com.fenleren.hotels.profile.points_transfer.link.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.BannerLink
import com.fenleren.hotels.compose.components.BannerLinkTooltip
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PointsTransferLinkComponent() {
    val activity = getActivity()
    // The current activity is passed to Koin as a parameter when the view model is created.
    val model: PointsTransferLinkViewModel = koinViewModel { parametersOf(activity) }
    // Keyed on Unit, so the load starts once each time the component enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.start()
    }
    val state by model.state.collectAsState()
    PointsTransferLinkComponent(
        state = state,
        goToPointsTransfer = model::goToPointsTransfer
    )
}

@Composable
private fun PointsTransferLinkComponent(
    state: PointsTransferLinkState,
    goToPointsTransfer: () -> Unit
) {
    if (state.isVisible) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (state.canNavigate) {
                BannerLink(
                    title = label(R.string.appRewardsTransferYourPoints),
                    description = label(R.string.appRewardsTransferYourPointsSubtitle),
                    iconRes = R.drawable.arrow_right,
                    onClick = goToPointsTransfer
                )
            } else {
                // The date arrives already formatted from the view model; before the status loads
                // it is the empty default.
                BannerLinkTooltip(
                    title = label(R.string.appRewardsTransferYourPoints),
                    description = label(R.string.appRewardsTransferYourPointsSubtitle),
                    iconRes = R.drawable.ic_information,
                    tooltipText = label(R.string.appRewardsTransferYourPointsTooltip, state.transferAvailableDate)
                )
            }
        }
    }
}
