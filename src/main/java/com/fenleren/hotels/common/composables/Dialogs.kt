/*
 * Builds the app's modal dialogs in Compose: RadissonDialog wraps a platform Dialog and picks one
 * of two body layouts, and the preset dialogs (errors, session timeout, discard changes, profile
 * errors, corporate account) fill a DialogBody with labels and pass it on. Both layouts resolve
 * their icon through DialogIcon and render title, body and buttons in a fixed vertical order.
 * Every button runs its own callback first and then onDismissRequested, so callers always get a
 * dismissal after any button press. Nothing here holds visibility state: a dialog shows only while
 * its composable is called, so callers must stop calling it in onDismissRequested.
 */
package com.fenleren.hotels.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.isHttpCodeInternalServerError
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.grayLabel
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.presentation.label

/**
 * Clicking outside never dismisses, and back press dismisses only when cancelable is true.
 * isNewDesign chooses the stacked loyalty layout over the side-by-side one.
 */
@Composable
fun RadissonDialog(
    dialogBody: DialogBody,
    onDismissRequested: () -> Unit,
    cancelable: Boolean = true,
    isError: Boolean = false,
    isNewDesign: Boolean = false,
    accentColor: Color = RadissonHotelTheme.colors.rusty_red,
    onCancelClicked: () -> Unit = {},
    onAcceptClicked: () -> Unit = {}
) {
    Dialog(
        onDismissRequest = onDismissRequested,
        properties = DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = false
        ),
        content = {
            if (isNewDesign) {
                // The callbacks are passed by position and the two bodies declare them in
                // different orders: this one takes accept, dismiss, cancel. All three have the
                // same type, so a wrong order would still compile and silently swap the actions.
                RadissonDialogBodyLoyalty(
                    dialogBody,
                    isError,
                    accentColor,
                    onAcceptClicked,
                    onDismissRequested,
                    onCancelClicked
                )
            } else {
                // This body takes cancel, dismiss, accept, the reverse of the loyalty body.
                RadissonDialogBody(
                    dialogBody,
                    isError,
                    accentColor,
                    onCancelClicked,
                    onDismissRequested,
                    onAcceptClicked
                )
            }
        }
    )
}

/**
 * Maps a possibly null DomainException onto the string overload. A null error or a missing
 * messageLabel gives the generic error text. A missing titleLabel or acceptButtonLabel passes
 * null, so the defaults apply further down. For example, an error with only a messageLabel shows
 * that message under errBoGenericModalTitle with an appGeneralAccept button.
 */
@Composable
fun ErrorDialog(
    error: DomainException?,
    onDismissRequested: () -> Unit,
    onAccept: () -> Unit = {}
) {
    ErrorDialog(
        message = error?.messageLabel?.let { label(it) } ?: label(R.string.errBmGenericError),
        title = error?.titleLabel?.let { label(it) },
        acceptLabel = error?.acceptButtonLabel?.let { label(it) },
        onAccept = { onAccept() },
        onDismissRequested = onDismissRequested
    )

}

/**
 * Uses the old layout with isError set, so DialogIcon shows the default error icon because no
 * custom icon is given. With no cancelButton the only button is accept, which runs onAccept and
 * then onDismissRequested.
 */
@Composable
fun ErrorDialog(
    message: String,
    onDismissRequested: () -> Unit,
    title: String? = null,
    acceptLabel: String? = null,
    onAccept: () -> Unit = {}
) {
    RadissonDialog(
        dialogBody = DialogBody(
            title = title ?: label(R.string.errBoGenericModalTitle),
            body = message,
            acceptButton = acceptLabel
        ),
        isError = true,
        onAcceptClicked = { onAccept() },
        onDismissRequested = onDismissRequested
    )
}

/**
 * Because cancelable is false and outside clicks are always ignored, the accept button is the only
 * way to close this dialog. It has no title, so the custom timer icon is followed directly by the
 * body text.
 */
@Composable
fun ErrorTimeOutDialog(
    onAccept: () -> Unit,
    onDismissRequested: () -> Unit
) {
    RadissonDialog(
        onAcceptClicked = onAccept,
        onDismissRequested = onDismissRequested,
        dialogBody = DialogBody(
            body = label(R.string.chSessionExpired),
            acceptButton = label(R.string.chStartNewSearch),
            icon = R.drawable.ic_session_timer_red
        ),
        cancelable = false,
        isNewDesign = true
    )
}

/**
 * The meaning of the buttons flips between designs. In the new design accept is "stay" and only
 * dismisses, while cancel ("discard") calls goBack. In the old design accept calls goBack and
 * cancel only dismisses. Both paths then call onDismissRequested.
 */
@Composable
fun DiscardChangesConfirmationDialog(
    newDesign: Boolean = false,
    onDismissRequested: () -> Unit,
    goBack: () -> Unit
) {
    RadissonDialog(
        onCancelClicked = { if (newDesign) goBack() },
        onAcceptClicked = { if (!newDesign) goBack() },
        onDismissRequested = onDismissRequested,
        dialogBody = if (newDesign) {
            DialogBody(
                title = label(R.string.ppUnsavedChanges),
                body = label(R.string.ppWillLoseLatestChanges),
                acceptButton = label(R.string.appRewardsStay),
                cancelButton = label(R.string.appRewardsDiscard),
                icon = R.drawable.ic_error_icon
            )
        } else {
            DialogBody(
                title = label(R.string.appChCancelChangesAlertTitle),
                body = label(R.string.appChCancelChangesAlertSubtitle),
                acceptButton = label(R.string.appGeneralAccept),
                cancelButton = label(R.string.appGeneralCancel),
                icon = R.drawable.ic_info_red
            )
        },
        isNewDesign = newDesign
    )
}


/**
 * Old layout: the body text is always drawn, even when null, and the buttons share one row with
 * the optional cancel button on the left.
 */
@Composable
internal fun RadissonDialogBody(
    dialogBody: DialogBody,
    isError: Boolean = false,
    accentColor: Color = RadissonHotelTheme.colors.rusty_red,
    onCancelClicked: () -> Unit = {},
    onDismissRequested: () -> Unit,
    onAcceptClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .testId("RadissonDialogBody")
            .background(RadissonHotelTheme.colors.white)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DialogIcon(this, isError, dialogBody)
        dialogBody.title?.let {
            Spacer(Modifier.size(24.dp))
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = RadissonHotelTheme.typography.h6.bold
            )
        }
        Spacer(Modifier.size(16.dp))
        // A null body becomes an empty string, so the text slot and its spacers still take up
        // space, unlike the loyalty layout, which skips it.
        Text(
            text = dialogBody.body ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .testId("RadissonDialogBodyText"),
            textAlign = TextAlign.Center,
            style = RadissonHotelTheme.typography.body1.grayLabel
        )
        Spacer(Modifier.size(32.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons have weight 1f, so with a cancel button each gets half of the row width
            // minus the 8dp gap. Without one, accept takes all the width left after the spacer.
            dialogBody.cancelButton?.let {
                ActionButton(
                    text = it,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    type = TypeActionButton.INVERTED,
                    accentColor = accentColor,
                    onClick = {
                        onCancelClicked()
                        onDismissRequested()
                    }
                )
            }
            // This spacer is emitted even when there is no cancel button, so a lone accept button
            // starts 8dp in from the left edge.
            Spacer(Modifier.size(8.dp))
            ActionButton(
                text = dialogBody.acceptButton ?: label(R.string.appGeneralAccept),
                modifier = Modifier.weight(1f),
                accentColor = accentColor,
                onClick = {
                    onAcceptClicked()
                    onDismissRequested()
                }
            )
        }
    }
}

/**
 * Takes the ColumnScope explicitly because align(CenterHorizontally) exists only inside that
 * scope. Icon size uses iconSize in dp when set, or else the alert_dialog_icon_size dimension. A
 * tint is applied only when iconTint is non-null. When no icon resolves, for example icon null and
 * isError false, neither the image nor its leading 24dp spacer is emitted.
 */
@Composable
private fun DialogIcon(
    scope: ColumnScope,
    isError: Boolean,
    dialogBody: DialogBody
) {
    // A custom icon takes precedence over the default error icon
    (dialogBody.icon ?: (if (isError) { R.drawable.ic_error_icon } else null))
        ?.let { painterResource(it) }?.let { painter ->
            Spacer(Modifier.size(24.dp))
            // with(scope) brings the ColumnScope receiver into reach so align can be applied to
            // the image modifier.
            with(scope) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            dialogBody
                                .iconSize?.dp
                                ?: dimensionResource(R.dimen.alert_dialog_icon_size)
                        )
                        .align(Alignment.CenterHorizontally),
                    colorFilter = (dialogBody.iconTint)?.let { ColorFilter.tint(it) },
                )
            }
        }
}

/**
 * New layout: it skips the body when null and stacks full-width buttons, with the rounded accept
 * button first and the optional borderless cancel button below it. The accept and cancel buttons
 * carry their own test ids.
 */
@Composable
private fun RadissonDialogBodyLoyalty(
    dialogBody: DialogBody,
    isError: Boolean = false,
    accentColor: Color = RadissonHotelTheme.colors.rusty_red,
    onAcceptClicked: () -> Unit = {},
    onDismissRequested: () -> Unit,
    onCancelClicked: () -> Unit
) {
    // clip comes before background, so the white fill is cut to the 8dp rounded corners. Swapping
    // the two would paint square corners.
    Column(
        modifier = Modifier
            .testId("RadissonDialogBody")
            .clip(RoundedCornerShape(8.dp))
            .background(RadissonHotelTheme.colors.white)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DialogIcon(this, isError, dialogBody)
        dialogBody.title?.let {
            Spacer(Modifier.size(24.dp))
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = RadissonHotelTheme.typography.h6.bold
            )
        }
        dialogBody.body?.let {
            Spacer(Modifier.size(16.dp))
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .testId("RadissonDialogBodyText"),
                textAlign = TextAlign.Center,
                style = RadissonHotelTheme.typography.body1.grayLabel
            )
        }
        Spacer(Modifier.size(32.dp))
        ActionButton(
            text = dialogBody.acceptButton ?: label(R.string.appGeneralAccept),
            modifier = Modifier
                .fillMaxWidth()
                .testId("RadissonDialogAcceptButton"),
            accentColor = accentColor,
            type = TypeActionButton.ROUNDED,
            onClick = {
                onAcceptClicked()
                onDismissRequested()
            }
        )
        // This gap is emitted even without a cancel button, leaving 20dp of empty space under
        // accept.
        Spacer(Modifier.size(20.dp))
        dialogBody.cancelButton?.let {
            ActionButton(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .testId("RadissonDialogCancelButton"),
                type = TypeActionButton.INVERTED_NO_BORDER,
                accentColor = accentColor,
                onClick = {
                    onCancelClicked()
                    onDismissRequested()
                }
            )
        }
    }
}

/**
 * Uses default DialogProperties, so both back press and outside clicks call onDismiss. A
 * semi-transparent white cross sits end-aligned above the caller's content, and tapping it also
 * calls onDismiss.
 */
@Composable
fun DialogWithDismissCross(
    onDismiss: () -> Unit,
    dialogContent: @Composable () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.cross),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .align(Alignment.End)
                        .size(16.dp)
                        .clickable {
                            onDismiss()
                        },
                    tint = Color.White.copy(alpha = .8f)
                )
                Spacer(Modifier.height(8.dp))
                dialogContent()
            }
        }
    }
}

// Custom error handling for loyalty and server errors on profile screens
@Composable
fun ProfileDomainErrorDialog(
    exception: DomainException?,
    onDismiss: () -> Unit = {},
    onAccept: () -> Unit
) {
    // A null exception renders nothing, so callers can pass their error state straight in. The
    // branches are checked in order: an exception that matches a loyalty problem and also the
    // internal-server-error check gets the invalid-token message.
    when {
        exception != null -> {
            when {
                // Both loyalty problems share the same message and forward onAccept.
                exception.isApiProblem(ApiProblem.LOYALTY_MEMBER_NOT_FOUND) ||
                        exception.isApiProblem(ApiProblem.LOYALTY_INVALID_TOKEN) -> {
                    ErrorDialog(
                        message = label(R.string.appRewardsInvalidToken),
                        onAccept = { onAccept() },
                        onDismissRequested = { onDismiss() }
                    )
                }
                // This branch passes no onAccept, so its button only dismisses, and the caller's
                // onAccept is never called for these errors.
                exception.isHttpCodeInternalServerError() -> {
                    ErrorDialog(
                        message = label(R.string.appGeneralErrMyAccountScreens),
                        onDismissRequested = { onDismiss() }
                    )
                }
                else -> {
                    // Any other exception uses its own labels through the DomainException
                    // overload.
                    ErrorDialog(
                        error = exception,
                        onAccept = { onAccept() },
                        onDismissRequested = { onDismiss() }
                    )
                }
            }
        }
    }
}

/**
 * Setting usePlatformDefaultWidth to false, together with the fillMaxSize Surface, lets the dialog
 * fill the whole screen instead of the platform's default dialog width.
 */
@Composable
fun CorporateAccountDialog(
    onDismissRequested: () -> Unit,
    onOpenLink: (String) -> Unit,
) {
    // The link label is resolved here and passed down with onOpenLink, so the content composable
    // receives the URL text rather than a resource id.
    val link = label(R.string.appRewardsNotAbleLogInCTALink)
    Dialog(
        onDismissRequest = onDismissRequested,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            CorporateAccountDialogContent(
                onOpenLink = onOpenLink,
                link = link,
                onDismissRequested = onDismissRequested
            )
        }
    }
}

/**
 * Renders the loyalty body on its own, without a Dialog window, with every optional field filled
 * in.
 */
@Preview("New Design Dialog")
@Composable
fun PreviewNewDesignDialog() {
    RadissonDialogBodyLoyalty(
        dialogBody = DialogBody(
            title = "title",
            body = "body",
            acceptButton = "accept",
            cancelButton = "cancel",
            icon = R.drawable.ic_info_red,
        ),
        isError = false,
        onAcceptClicked = {},
        onDismissRequested = {},
        onCancelClicked = {}
    )
}

/**
 * Leaves out the body, so the preview shows the title followed directly by the 32dp gap and the
 * stacked buttons.
 */
@Preview("New Design Dialog Title")
@Composable
fun PreviewNewDesignTitleDialog() {
    RadissonDialogBodyLoyalty(
        dialogBody = DialogBody(
            title = "title",
            acceptButton = "accept",
            cancelButton = "cancel",
            icon = R.drawable.ic_info_red,
        ),
        isError = false,
        onAcceptClicked = {},
        onDismissRequested = {},
        onCancelClicked = {}
    )
}
