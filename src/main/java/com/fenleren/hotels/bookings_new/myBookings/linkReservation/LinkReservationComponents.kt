/*
 * Shows a full-screen confirmation dialog saying a reservation was linked, built from the design
 * system's confirmation message screen with labels looked up by resource id. The dismiss request,
 * the close action and the button click all call the same onDismiss callback, so the caller
 * decides when the dialog is removed.
 */
package com.fenleren.hotels.bookings_new.myBookings.linkReservation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.large.ConfirmationMessageScreen
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
fun LinkReservationDialog(
    onDismiss: () -> Unit
) {
    // usePlatformDefaultWidth = false lifts the platform's default dialog width, so the Surface
    // below can fill the whole window.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            ConfirmationMessageScreen(
                title = label(id = R.string.bmdLinkedReservationTitleModal),
                subtitle = label(id = R.string.bmdLinkedReservationSubtitleModal),
                iconResource = R.drawable.ic_circle_checked_24,
                iconTint = DesignSystemTheme.colors.rewards,
                buttonText = label(id = R.string.bmdLinkedReservationButtonModal),
                buttonColor = DesignSystemTheme.colors.rewards,
                onCloseClicked = onDismiss,
                onButtonClicked = onDismiss
            )
        }
    }
}

/**
 * The preview passes an empty onDismiss, so closing the dialog does nothing there.
 */
@Preview
@Composable
private fun LinkReservationDialogPreview() {
    LinkReservationDialog(
        onDismiss = { }
    )
}
