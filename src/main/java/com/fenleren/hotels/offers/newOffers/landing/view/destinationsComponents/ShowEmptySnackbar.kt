/*
 * Hides the software keyboard when a controller is present, then shows a long snackbar with no
 * action label, suspending until it is dismissed.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun showEmptySnackbar(
    kbController: SoftwareKeyboardController?,
    snackbarHostState: SnackbarHostState
) {
    kbController?.hide()
    snackbarHostState.showSnackbar(
        "", null, SnackbarDuration.Long
    )
}
