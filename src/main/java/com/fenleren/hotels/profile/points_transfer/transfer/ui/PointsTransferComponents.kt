/*
 * Builds the Compose pieces of a points-transfer form: an intro text block, a row with the
 * available point balance, four input fields, a terms-and-conditions checkbox with its modal, and
 * an error dialog. The input fields keep no state of their own. They render values from
 * PointsTransferFields and send edits, and for three of them focus changes, upward as
 * PointsTransferAction values through onAction, so the caller owns the form state and its
 * validation errors. The quantity field shows its raw digits through formatPoints, which formats
 * them and maps cursor positions between raw and displayed text. Preview functions at the end
 * render each piece with sample data.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.extensions.clearSpaces
import com.fenleren.hotels.compose.common.CheckboxComponentState
import com.fenleren.hotels.compose.common.LinkTextModel
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.common.RadissonCheckboxComponent
import com.fenleren.hotels.compose.textfiled.RadissonNumberTransformation
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.getBold
import com.fenleren.hotels.domain.exception.ApiException
import com.fenleren.hotels.labels.presentation.label

/**
 * Renders the screen's intro title and description, taking the text either from localized labels
 * or from the PointsTransferDescription model, depending on its labelsEnabled flag.
 */
@Composable
fun PointsTransferDescription(
    description: PointsTransferDescription,
    modifier: Modifier = Modifier
) = with(description) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When labels are enabled, the model's own title and description are ignored and both
        // fixed label strings are always shown.
        if (labelsEnabled) {
            Text(
                text = label(id = R.string.appRewardsTransferPointsTextTitle),
                style = RadissonHotelTheme.typography.h6.getBold()
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                text = label(id = R.string.appRewardsTransferPointsTextDescription),
                style = RadissonHotelTheme.typography.body1
            )
        } else {
            // Title and description are each optional here; the 12dp spacer belongs to the title,
            // so a missing title leaves no gap above the description, which is rendered as HTML
            // rather than plain text.
            title?.let {
                Text(text = it, style = RadissonHotelTheme.typography.h6.getBold())
                Spacer(modifier = Modifier.size(12.dp))
            }
            // `this@with.` is needed because inside `with(description)` a bare `description` would
            // refer to the parameter, not its property.
            this@with.description?.let {
                HtmlText(html = it, style = RadissonHotelTheme.typography.body1)
            }
        }
    }
}

/**
 * Shows a rounded, loyalty-coloured row with a label on the left and the point balance, formatted
 * by formatPointsToLocale, on the right.
 */
@Composable
fun PointsTransferAvailablePoints(points: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(RadissonHotelTheme.colors.loyaltyBackground)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f, false) lets the label shrink and ellipsize on one line, while the number
        // beside it keeps its full width and is never cut.
        Text(
            text = label(R.string.appRewardsTransferAvailablePoints),
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f, false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RadissonHotelTheme.typography.body1
        )
        Text(
            text = formatPointsToLocale(points),
            maxLines = 1,
            style = RadissonHotelTheme.typography.body1.getBold()
        )
    }
}

/**
 * Lays out the rewards number, email, quantity and reason fields from top to bottom; the IME Next
 * action on each field moves focus down to the following one.
 */
@Composable
fun PointsTransferInputFields(
    state: PointsTransferFields,
    onAction: (PointsTransferAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Spaces are stripped from the rewards number before the action is sent, so the state
        // holds only the bare characters and RadissonNumberTransformation handles how they are
        // displayed.
        OutlineInputField(
            value = state.rewardsNumber,
            labelId = R.string.rreTransferFormDestinationNumber,
            onValueChanged = {
                onAction(PointsTransferAction.UpdateField(PointsTransferField.RewardsNumberChanged(it.clearSpaces())))
            },
            modifier = Modifier.onFocusChanged {
                // onFocusChanged reports both gaining and losing focus, so the caller receives
                // FocusChanged with false as well as true for this field.
                onAction(
                    PointsTransferAction.FocusChanged(PointsTransferFocus.RewardsNumber(it.isFocused))
                )
            },
            errorRes = state.formErrors.rewardsNumberError?.label,
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.None,
                autoCorrectEnabled = true,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            visualTransformation = RadissonNumberTransformation(),
            singleLine = true
        )
        Spacer(modifier = Modifier.size(24.dp))
        // The email field passes no keyboardOptions, so it uses OutlineInputField's default
        // keyboard rather than the number pad used by the other two.
        OutlineInputField(
            value = state.email,
            labelId = R.string.rreTransferFormDestinationEmail,
            onValueChanged = { onAction(PointsTransferAction.UpdateField(PointsTransferField.EmailChanged(it))) },
            modifier = Modifier
                .onFocusChanged {
                    onAction(
                        PointsTransferAction.FocusChanged(PointsTransferFocus.Email(it.isFocused))
                    )
                },
            errorRes = state.formErrors.emailError?.label,
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            singleLine = true,
        )
        Spacer(modifier = Modifier.size(24.dp))
        // The state keeps the quantity exactly as typed; separators exist only in the displayed
        // text produced by formatPoints, so they never reach
        // PointsTransferField.QuantityOfPointsChanged.
        OutlineInputField(
            value = state.quantityOfPoints,
            labelId = R.string.rreTransferFormQuantity,
            onValueChanged = {
                onAction(PointsTransferAction.UpdateField(PointsTransferField.QuantityOfPointsChanged(it)))
            },
            modifier = Modifier
                .onFocusChanged {
                    onAction(
                        PointsTransferAction.FocusChanged(PointsTransferFocus.QuantityOfPoints(it.isFocused))
                    )
                },
            errorRes = state.formErrors.pointsError?.label,
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.None,
                autoCorrectEnabled = true,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            visualTransformation = VisualTransformation { formatPoints(it.text) },
            singleLine = true
        )
        Spacer(modifier = Modifier.size(24.dp))
        // The reason field reports no focus changes and applies no visual transformation or error
        // text.
        OutlineInputField(
            value = state.reason,
            labelId = R.string.rreTransferFormReason,
            onValueChanged = { onAction(PointsTransferAction.UpdateField(PointsTransferField.ReasonChanged(it))) },
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
        )
    }
}

/**
 * Builds the displayed quantity text and its cursor mapping; thousandSeparator defaults to
 * formatPointsToLocale, and the mapping below assumes the result adds exactly one character per
 * full three-digit group.
 */
fun formatPoints(
    text: String,
    thousandSeparator: (Int) -> String = ::formatPointsToLocale
): TransformedText {
    // Empty input stays unformatted, so a cleared field shows nothing rather than "0". Text that
    // is not a plain non-negative Int (non-digits, leading zeros, or above Int.MAX_VALUE) is shown
    // unformatted.
    val formatted = text.ifEmpty { null }?.let { raw ->
        raw.toIntOrNull()?.takeIf { it >= 0 && it.toString() == raw }?.let(thousandSeparator)
    }
    // Maps cursor positions between the raw digits and the text with a separator every three digits
    val offsetMapping = object : OffsetMapping {
        // Example, assuming "1234567" is shown as "1,234,567": offset 4 gives reversedOffset 2 and
        // separators 0, so 8 - 2 - 0 = 6, the position just before "5"; offset 0 gives 8 - 6 - 2 =
        // 0.
        override fun originalToTransformed(offset: Int): Int {
            val reversedOffset = text.lastIndex - offset
            // At the end of the text, offset equals length, so reversedOffset is -1; Kotlin
            // integer division truncates -1 / 3 to 0, and the result is formatted.lastIndex + 1,
            // the end of the displayed text.
            val separators = reversedOffset / 3
            return formatted?.let { it.lastIndex - reversedOffset - separators }
                ?: offset
        }

        // Example with "1234567" shown as "1,234,567": totalSeparators is 6 / 3 = 2; offset 9
        // removes 0 and maps to 7, offset 6 removes 3 / 4 = 0 and maps to 4, and offset 2 removes
        // 7 / 4 = 1 and maps to 1.
        override fun transformedToOriginal(offset: Int): Int {
            return formatted?.let { formatted ->
                val totalSeparators = ((text.length - 1) / 3).coerceAtLeast(0)
                // Each four displayed characters to the right of the cursor are counted as three
                // digits plus one separator, which tells how many separators lie right of the
                // cursor and so are not subtracted.
                val removedSeparators = (formatted.length - offset) / 4
                val separators = totalSeparators - removedSeparators
                offset - separators
            }
                ?: offset
        }
    }
    // When formatting was skipped, the raw text is shown and both mapping directions return the
    // offset unchanged, so the lengths always agree.
    return TransformedText(AnnotatedString(formatted ?: text), offsetMapping)
}

/**
 * Wraps RadissonCheckboxComponent with the agree-to-terms sentence; a null errorText is turned
 * into an empty string before it is passed on.
 */
@Composable
fun TermsOfConditionsCheckbox(
    checkboxComponentState: CheckboxComponentState,
    modifier: Modifier = Modifier,
    errorText: String? = label(R.string.coThisFieldIsMandatory),
    openTermsAndConditions: () -> Unit
) {
    // The terms label is inserted into the agree sentence as a format argument, and the same
    // string is given as the link text, whose click calls openTermsAndConditions.
    RadissonCheckboxComponent(
        checkboxComponentState = checkboxComponentState,
        checkBoxText = label(
            R.string.appRewardsAgreeTermsAndConditions,
            label(R.string.ppRewardsTermsAndConditions)
        ),
        modifier = modifier.focusable(),
        errorText = errorText.orEmpty(),
        clickableLinkTexts = listOf(
            LinkTextModel(
                label(R.string.ppRewardsTermsAndConditions)
            ) { openTermsAndConditions() }
        ),
        clickableLinkTextSpanStyle = SpanStyle(
            color = color_black,
            fontWeight = FontWeight.Medium
        )
    )
}

/**
 * Shows the terms title and an optional HTML description in a scrollable column with rounded top
 * corners and a close button at the top.
 */
@Composable
fun TermsOfConditionsModal(title: String, description: String?, onClose: () -> Unit) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close icon has no content description, and the button is limited to 16dp, so its
        // touch area is no larger than that.
        IconButton(
            onClick = onClose,
            modifier = Modifier.size(16.dp)
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        Spacer(modifier = Modifier.padding(14.dp))
        Text(text = title, style = RadissonHotelTheme.typography.h6.getBold())
        Spacer(modifier = Modifier.padding(16.dp))
        description?.let {
            HtmlText(html = it, style = RadissonHotelTheme.typography.body1)
        }
    }
}

/**
 * Shows a cancelable dialog with a fixed error title and a body from the exception's messageLabel;
 * buttonLabel is a string resource id, and both dismissing and pressing the button call goBack.
 */
@Composable
fun PointsTransferErrorDialog(buttonLabel: Int, apiException: ApiException, goBack: () -> Unit) =
    RadissonDialog(
        dialogBody = DialogBody(
            title = label(R.string.appRewardsTransferErrorTitle),
            body = label(apiException.messageLabel),
            acceptButton = label(buttonLabel)
        ),
        onDismissRequested = goBack,
        cancelable = true,
        onAcceptClicked = { goBack() }
    )

@Preview
@Composable
fun PointsTransferDescriptionPreview() = PointsTransferDescription(
    description = PointsTransferDescription(
        title = "Transfer your points",
        description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam."
    ),
    modifier = Modifier.padding(20.dp)
)

@Preview
@Composable
fun PointsTransferAvailablePointsPreview() {
    // A nine-digit balance shows how the bold number keeps its width while the label beside it is
    // ellipsized.
    PointsTransferAvailablePoints(
        points = 500000000,
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
    )
}

@Preview
@Composable
fun PointsTransferInputFieldsPreview() {
    // Quantity and reason are left at their PointsTransferFields defaults, so only the first two
    // fields show sample values.
    PointsTransferInputFields(
        state = PointsTransferFields(
            rewardsNumber = "123456789101112",
            email = "user@mail.example"
        ),
        onAction = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
    )
}

@Preview
@Composable
fun TermsOfConditionsCheckboxPreview() {
    TermsOfConditionsCheckbox(
        checkboxComponentState = CheckboxComponentState(),
        modifier = Modifier.padding(20.dp),
        openTermsAndConditions = {}
    )
}

@Preview
@Composable
fun TermsOfConditionsModelPreview() {
    TermsOfConditionsModal(
        title = "Terms & conditions: ",
        description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam.\n\nOdio neque vestibulum non quis quisque pulvinar iaculis enim interdum. Libero vitae quis est et cras. Sed in donec tortor \nOdio neque vestibulum non quis quisque pulvinar iaculis enim interdum. Libero vitae quis est et cras. Sed in donec tortor ut ornare mi. Odio mattis est eu vel, lectus risus a. Velit, et metus, nulla urna, \n\nLorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor.",
        onClose = {}
    )
}
