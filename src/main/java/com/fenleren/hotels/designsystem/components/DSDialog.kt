/*
 * Shows a modal card dialog that stacks an optional icon, title, description and up to two action
 * buttons inside a platform Dialog. The public DSDialog passes its arguments to DSDialogInternal,
 * which lays out the content and picks a row or column layout for the buttons. Each button is
 * drawn by DialogActionButton, which runs the caller's click action and then onDismissRequested.
 * The dialog never hides itself, so the caller must stop showing it when onDismissRequested runs.
 * Three previews show the row layout with short, medium and long button labels.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * A non-fullscreen dialog component with typical dialog content.
 *
 * Use it when you need to display a modal or popup-like dialog with typical content.
 * You can add icon, title, description, two buttons, or none of these.
 * And apply custom behaviour to each button.
 *
 * @param title title text if any
 * @param description description text if any
 * @param icon icon resource id if any
 * @param primaryButtonText primary button text if primary button present, null if none
 * @param onPrimaryButtonClicked action to perform if primary button is clicked and dialog is auto closed
 * @param secondaryButtonText secondary button text if secondary button present, null if none
 * @param onSecondaryButtonClicked action to perform if secondary button is clicked and dialog is auto closed
 * @param cancelable should it be possible to close this dialog using back press
 * @param buttonsOrder whether the buttons are laid out in a row or in a column
 * @param onDismissRequested action to perform if dialog is dismissed without clicking buttons
 */
@Composable
fun DSDialog(
    title: String? = null,
    description: String? = null,
    @DrawableRes icon: Int? = null,
    primaryButtonText: String? = null,
    onPrimaryButtonClicked: (() -> Unit)? = null,
    secondaryButtonText: String? = null,
    onSecondaryButtonClicked: (() -> Unit)? = null,
    cancelable: Boolean = true,
    buttonsOrder: DSDialogButtonsOrder = DSDialogButtonsOrder.ROW,
    onDismissRequested: () -> Unit,
) {
    // Icon size, icon colour and both text styles are not passed here, so DSDialog always uses the
    // defaults from DSDialogInternal: 24dp, no tint, bold subtitle2 and body.
    DSDialogInternal(
        icon = icon,
        title = title,
        description = description,
        primaryButtonText = primaryButtonText,
        onPrimaryButtonClicked = onPrimaryButtonClicked,
        secondaryButtonText = secondaryButtonText,
        onSecondaryButtonClicked = onSecondaryButtonClicked,
        cancelable = cancelable,
        onDismissRequested = onDismissRequested,
        buttonsOrder = buttonsOrder,
    )
}

/**
 * Builds the dialog body. Every optional piece is left out when its value is null, and the gaps
 * around it go with it.
 */
@Composable
private fun DSDialogInternal(
    @DrawableRes icon: Int?,
    iconSize: Dp = 24.dp,
    iconColor: Color = Color.Unspecified,
    title: String? = null,
    titleStyle: TextStyle = DesignSystemTheme.typography.subtitle2.bold,
    description: String? = null,
    descriptionStyle: TextStyle = DesignSystemTheme.typography.body,
    primaryButtonText: String? = null,
    onPrimaryButtonClicked: (() -> Unit)? = null,
    secondaryButtonText: String? = null,
    onSecondaryButtonClicked: (() -> Unit)? = null,
    cancelable: Boolean = true,
    buttonsOrder: DSDialogButtonsOrder = DSDialogButtonsOrder.ROW,
    onDismissRequested: () -> Unit,
) {
    // Tapping outside never dismisses the dialog. A back press dismisses it only when cancelable
    // is true, and it then calls onDismissRequested without any button action.
    Dialog(
        onDismissRequest = onDismissRequested,
        properties = DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = false,
        ),
    ) {
        // The clip comes before the background so the fill takes the card shape. The padding comes
        // after the background so the 16dp inset stays inside the coloured area.
        Column(
            modifier = Modifier
                .testId("DSDialog")
                .clip(DesignSystemTheme.shapes.card)
                .background(DesignSystemTheme.colors.onPrimary)
                .padding(DesignSystemTheme.spacing.dp_16),
        ) {
            // iconColor defaults to Color.Unspecified, and the Material3 Icon then applies no
            // tint, so the drawable keeps its own colours.
            if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "Dialog icon",
                    modifier = Modifier
                        .size(iconSize)
                        .align(alignment = Alignment.CenterHorizontally),
                    tint = iconColor,
                )
            }

            // The 12dp spacer goes with the title, not the icon. With no icon, the title still
            // sits 12dp below the top padding.
            if (title != null) {
                Spacer(modifier = Modifier.size(12.dp))
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testId("DSDialogTitleText"),
                    textAlign = TextAlign.Start,
                    style = titleStyle,
                )
            }

            // A description with no title or icon also gets this 12dp gap above it.
            if (description != null) {
                Spacer(modifier = Modifier.size(12.dp))
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testId("DSDialogDescriptionText"),
                    textAlign = TextAlign.Start,
                    style = descriptionStyle,
                )
            }

            // This gap is always added, even when no button is shown, so a dialog without buttons
            // ends with 16dp of empty space plus the bottom padding.
            Spacer(Modifier.size(DesignSystemTheme.spacing.dp_16))

            // In ROW, the outlined secondary button comes first, at the start, and the primary
            // comes second. COLUMN reverses this and puts the primary on top.
            when (buttonsOrder) {
                DSDialogButtonsOrder.ROW -> Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = DesignSystemTheme.spacing.dp_16,
                    ),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Buttons share the row equally only when both of them are shown
                    val buttonModifier = if (secondaryButtonText.isNullOrEmpty().not())
                        // The weight is used only when both texts are non-null and non-empty. For
                        // example, "No" and "Yes" each get weight 1f and share the row width
                        // equally. If the primary text is null, the lone secondary button wraps
                        // its label. An empty string counts as absent here, but DialogActionButton
                        // still draws a button for it, and neither button is then weighted.
                        if (primaryButtonText.isNullOrEmpty().not())
                            Modifier.weight(1f)
                        else Modifier
                    else Modifier

                    // Secondary is placed first so that it lands on the start side of the row.
                    DialogActionButton(
                        title = secondaryButtonText,
                        onClick = onSecondaryButtonClicked,
                        onDismissRequested = onDismissRequested,
                        type = DSButtonType.OUTLINED,
                        modifier = buttonModifier,
                    )
                    DialogActionButton(
                        title = primaryButtonText,
                        onClick = onPrimaryButtonClicked,
                        onDismissRequested = onDismissRequested,
                        modifier = buttonModifier,
                    )
                }
                // IntrinsicSize.Max sizes this column to the widest button's natural width. Each
                // button then fills that width, so "Primary button" and "Secondary button" end up
                // with the same width without stretching across the dialog.
                DSDialogButtonsOrder.COLUMN -> Column(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.spacedBy(
                        space = DesignSystemTheme.spacing.dp_16,
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // In column mode the primary button comes first, on top.
                    DialogActionButton(
                        title = primaryButtonText,
                        onClick = onPrimaryButtonClicked,
                        onDismissRequested = onDismissRequested,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    DialogActionButton(
                        title = secondaryButtonText,
                        onClick = onSecondaryButtonClicked,
                        onDismissRequested = onDismissRequested,
                        type = DSButtonType.OUTLINED,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing when title is null. A null onClick still gives a working button, which only
 * dismisses.
 */
@Composable
private fun DialogActionButton(
    title: String?,
    onClick: (() -> Unit)?,
    onDismissRequested: () -> Unit,
    modifier: Modifier = Modifier,
    type: DSButtonType = DSButtonType.PRIMARY,
) {
    if (title != null) {
        // The combined lambda is remembered and keyed on both callbacks. DSButton therefore gets
        // the same instance across recompositions until a callback changes. The caller's action
        // runs before onDismissRequested, so it still sees the dialog as open.
        val actionWithDismiss = remember(onClick, onDismissRequested) {
            {
                onClick?.invoke()
                onDismissRequested()
            }
        }
        // Unless a type is given, the button is PRIMARY. The secondary calls pass OUTLINED.
        DSButton(
            text = title,
            modifier = modifier,
            type = type,
            onClick = actionWithDismiss,
        )
    }
}

/**
 * Shows a full dialog with icon, title, description and the short labels "Yes" and "No" in the
 * default row layout. No click handlers are given, so the buttons only call the empty dismiss
 * lambda.
 */
@Suppress("UnusedPrivateMember")
@Preview
@Composable
private fun DSDialogButtonPreview() {
    val title = "Are you sure you want to cancel?"
    val description = "If you cancel now, you will not lose money, " +
        "but you won’t be able to complete your reservation."
    val primaryButtonText = "Yes"
    val secondaryButtonText = "No"

    DesignSystemTheme {
        DSDialog(
            title = title,
            description = description,
            icon = R.drawable.alert_16,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            onDismissRequested = {},
        )
    }
}

/**
 * Same content as the first preview, with medium labels to check how the equally weighted row
 * buttons fit.
 */
@Suppress("UnusedPrivateMember")
@Preview
@Composable
private fun DSDialogButtonLinkPreview() {
    val title = "Are you sure you want to cancel?"
    val description = "If you cancel now, you will not lose money, " +
        "but you won’t be able to complete your reservation."
    val primaryButtonText = "Continue"
    val secondaryButtonText = "Cancel"

    DesignSystemTheme {
        DSDialog(
            title = title,
            description = description,
            icon = R.drawable.alert_16,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            onDismissRequested = {},
        )
    }
}

/**
 * Long labels show how the two equal-weight buttons in a row share space when each label needs
 * more room.
 */
@Suppress("UnusedPrivateMember")
@Preview
@Composable
private fun DSDialogLargeButtonLinkPreview() {
    val title = "Are you sure you want to cancel?"
    val description = "If you cancel now, you will not lose money, " +
        "but you won’t be able to complete your reservation."
    val primaryButtonText = "Primary button"
    val secondaryButtonText = "Secondary button"

    DesignSystemTheme {
        DSDialog(
            title = title,
            description = description,
            icon = R.drawable.alert_16,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            onDismissRequested = {},
        )
    }
}
