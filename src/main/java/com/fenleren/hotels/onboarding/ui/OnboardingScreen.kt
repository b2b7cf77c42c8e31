/*
 * Shows the onboarding flow as a header above a step panel, which is picked by state.step and
 * sends user taps to the view model as OnboardingAction values. The public overload collects the
 * view model's viewState and passes each state and the onAction callback to the private stateless
 * overload. The header and step panel split the column height by weights that depend on screen
 * width.
 */
package com.fenleren.hotels.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.preview.DevicePreviews
import com.fenleren.hotels.onboarding.ui.composables.OnboardingHeader
import com.fenleren.hotels.onboarding.ui.composables.OnboardingStep1

/**
 * Onboarding Screen
 *
 */
@Composable
fun OnboardingScreen(viewModel: OnboardingViewModel) {
    // Reading .value of the collected state makes this composable recompose on each new viewState
    // emission.
    val state = viewModel.viewState.collectAsState().value
    OnboardingScreen(state = state, onAction = viewModel::onAction)
}

@Composable
private fun OnboardingScreen(state: OnboardingViewState, onAction: (OnboardingAction) -> Unit) {
    // Wider screens give the header more room than the step content
    val weights = if (LocalConfiguration.current.screenWidthDp.dp >= 600.dp) {
        // With 1.5 to 1, the header gets 1.5 of 2.5 shares, or 60% of the height, against 50% on
        // narrower screens.
        1.5f to 1f
    } else {
        1f to 1f
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        OnboardingHeader(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .weight(weights.first)
        )
        // For a step outside 1..3 no panel is added, so the header is the only weighted child and
        // fills the remaining height.
        when (state.step) {
            1 -> {
                OnboardingStep1(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weights.second),
                    {
                        // The first lambda sends SkipAction and the second sends StartAction,
                        // matching OnboardingStep1's parameter order.
                        onAction(OnboardingAction.SkipAction)
                    },
                    {
                        onAction(OnboardingAction.StartAction)
                    },
                )
            }

            // Here both callbacks send NotificationAction, so either button gives the same action.
            2 -> {
                OnboardingStep1(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weights.second),
                    {
                        onAction(OnboardingAction.NotificationAction)
                    },
                    {
                        onAction(OnboardingAction.NotificationAction)
                    },
                )
            }
            3 -> {
                OnboardingStep1(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weights.second),
                    {
                        onAction(OnboardingAction.LoginAction)
                    },
                    {
                        onAction(OnboardingAction.JoinAction)
                    },
                )
            }
            else -> {
            }
        }
    }
}

@DevicePreviews
@Composable
private fun OnboardingScreenPreview() {
    // The preview creates a new OnboardingViewModel and shows whatever initial step its viewState
    // holds.
    OnboardingScreen(OnboardingViewModel())
}
