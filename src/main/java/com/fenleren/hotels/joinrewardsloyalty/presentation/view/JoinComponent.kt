package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import com.fenleren.hotels.labels.LabelManager
import kotlinx.coroutines.delay

private suspend fun scrollIntoView(fieldRequester: BringIntoViewRequester) {
    fieldRequester.bringIntoView()
}

private suspend fun scrollToPasswordRequirements(
    verification: JoinPasswordVerification,
    labelManager: LabelManager,
    passwordRequirementsRequester: BringIntoViewRequester,
    firstPasswordFieldRequester: BringIntoViewRequester,
) {
    // Target the requirements only when they are shown; otherwise fall back to the first password
    // field so the view still lands near the input.
    if (verification.shouldShow(labelManager)) {
        passwordRequirementsRequester.bringIntoView()
    } else {
        firstPasswordFieldRequester.bringIntoView()
    }
}

@OptIn(ExperimentalAnimationApi::class)
private suspend fun AnimatedVisibilityScope.scrollToRequirementsWhenVisible(
    verification: JoinPasswordVerification,
    labelManager: LabelManager,
    passwordRequirementsRequester: BringIntoViewRequester,
) {
    // Skip while entering or exiting: until the state reaches Visible the requirements block is
    // not at its final position.
    if (transition.currentState == EnterExitState.Visible && verification.shouldShow(labelManager)) {
        // Short pause so the requirements are laid out before scrolling to them
        delay(20L)
        passwordRequirementsRequester.bringIntoView()
    }
}

private suspend fun scrollToRepeatPassword(repeatPasswordFieldRequester: BringIntoViewRequester) {
    repeatPasswordFieldRequester.bringIntoView()
}
