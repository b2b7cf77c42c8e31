/*
 * Shows the screen for entering a multi-digit verification code and turns each user action into an
 * MFACodeEvent for the view model. MFAScreen takes the MFAArgs stored in NavigatorRepository,
 * creates the view model from the activity and those args, and passes its collected state down
 * together with its event function. MFACodeComponent owns the focus request, back handling and
 * loading overlay, and Content lays out the texts, the optional trusted-device checkbox with its
 * tooltip, the digit row and the resend button. Digits, enabled fields, errors and the selected
 * index all come from state, so the view model decides what each field shows after every event.
 */
package com.fenleren.hotels.mfa.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.CheckboxWithTextAndError
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.TooltipPopup
import com.fenleren.hotels.compose.navigation.NavigatorRepository
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.small.Button
import com.fenleren.hotels.designsystem.components.small.ButtonType
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Size in dp of the info icon next to the trusted-device checkbox; the icon's measured size is
 * what anchors the tooltip.
 */
private const val TOOLTIP_ARROW_SIZE = 16
/**
 * Delay in milliseconds before focus is requested when the selected index is 0.
 */
private const val OFFSET_DURATION_SELECTED_CHANGE = 400L
private val DIGIT_BOX_SIZE = 45.dp

@Composable
fun MFAScreen() {
    val activity = getActivity()
    // Args are looked up by the fully qualified MFAArgs class name; if none are stored, error()
    // throws IllegalStateException, and a stored object of another type fails the cast.
    val args = (koinInject<NavigatorRepository>().getArgs(MFAArgs::class.java.name)
        ?: error("No args found")) as MFAArgs
    // The activity and args become the view model's constructor parameters through Koin's
    // parametersOf.
    val viewModel = koinViewModel<MFACodeViewModel>(
        parameters = { parametersOf(activity, args) }
    )
    // collectAsState recomposes the whole component whenever the view model emits a new state.
    MFACodeComponent(
        state = viewModel.state.collectAsState().value,
        event = viewModel::event
    )
}

@Composable
private fun MFACodeComponent(
    state: MFACodeState,
    event: (MFACodeEvent) -> Unit
) {
    // One requester is attached to every digit field, and disabled fields can't take focus, so
    // where a request lands depends on which fields the state enables.
    val focus = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Focus the current digit; wait briefly before focusing the first one
    LaunchedEffect(state.selectedIndex) {
        // The effect restarts each time selectedIndex changes, which cancels a pending delay;
        // going from 0 to 1 within 400 ms focuses at once, and the request for index 0 is dropped.
        if (state.selectedIndex == 0) {
            delay(OFFSET_DURATION_SELECTED_CHANGE)
        }
        focus.requestFocus()
    }

    // System back sends the same Close event as the toolbar icon, but only the toolbar path also
    // hides the soft keyboard, which may be null.
    BackHandler { event(MFACodeEvent.Close) }

    Scaffold(
        topBar = {
            RadissonToolbar(
                titleText = "",
                elevation = 0.dp,
                backIcon = R.drawable.ic_close,
                onBackPressed = { event(MFACodeEvent.Close).also { keyboard?.hide() } }
            )
        },
        content = { contentPadding ->
            Content(
                state = state,
                requester = focus,
                modifier = Modifier.padding(contentPadding),
                event = event
            )
        }
    )

    // The loading indicator is emitted after the scaffold and does not replace it while
    // state.loading is true.
    if (state.loading) Loading()
}

@Composable
private fun Content(
    state: MFACodeState,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
    event: (MFACodeEvent) -> Unit
) {
    // Window position of the info icon, copied to the tooltip as its anchor.
    val tooltipOffset = remember { mutableStateOf(IntOffset.Zero) }
    val tooltipSize = remember { mutableStateOf(IntSize.Zero) }
    // The state holder itself, not its value, goes to TooltipPopup, so the popup can both read and
    // change whether it is expanded.
    val showTooltip = remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Label(
            label = R.string.rrEnterCode,
            style = RadissonHotelTheme.typography.h6.bold
        )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Label(
                label = R.string.rrCodeSent,
                style = RadissonHotelTheme.typography.body2
            )

            Text(
                text = state.phoneNumber,
                style = RadissonHotelTheme.typography.body2.bold
            )
        }

        // With the checkbox hidden, the icon never lays out, so the anchor stays at zero and
        // nothing can open the tooltip.
        if (state.showTrustedDeviceCheckbox) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                CheckboxWithTextAndError(
                    isChecked = state.trustedDevice,
                    checkBoxText = label(R.string.appRewardsCheckboxTrustedDevice),
                    textStyle = RadissonHotelTheme.typography.body1,
                    onCheckedChange = { event(MFACodeEvent.TrustedDeviceChanged(it)) }
                )

                Icon(
                    painter = painterResource(R.drawable.ic_exclamation_mark),
                    contentDescription = null,
                    modifier = Modifier
                        .size(TOOLTIP_ARROW_SIZE.dp)
                        .onGloballyPositioned { coordinates ->
                            tooltipOffset.value = if (coordinates.isAttached) {
                                // Window coordinates are floats and are truncated toward zero, so
                                // 120.7 becomes 120; a detached icon resets the anchor to zero.
                                coordinates.positionInWindow().let { position ->
                                    IntOffset(position.x.toInt(), position.y.toInt())
                                }
                            } else IntOffset.Zero
                        }
                        .onSizeChanged { tooltipSize.value = it }
                        .clickable { showTooltip.value = true }
                )
            }
        }

        // Digit callbacks become events that keep their index, so the view model knows which box
        // changed.
        DigitFieldRow(
            state = state,
            requester = requester,
            onContactUs = { event(MFACodeEvent.ContactUs) },
            onDigitChanged = { index, value -> event(MFACodeEvent.DigitChanged(index, value)) },
            onDigitRemoved = { index -> event(MFACodeEvent.DigitRemoved(index)) }
        )

        // Whether resending is allowed comes only from state.
        Button(
            type = ButtonType.TEXT,
            color = DesignSystemTheme.colors.secondary,
            enabled = state.isEnabledResendCode,
            onClick = { event(MFACodeEvent.ResendCode) },
            content = { Label(label = R.string.rrResendCode) }
        )
    }

    // The popup sits outside the column, so it takes no space in the vertical spacing.
    TooltipPopup(
        text = label(R.string.appRewardsTrustedDeviceDisclosure),
        offset = tooltipOffset.value,
        size = tooltipSize.value,
        expanded = showTooltip
    )
}

@Composable
private fun DigitFieldRow(
    state: MFACodeState,
    requester: FocusRequester,
    onContactUs: () -> Unit,
    onDigitChanged: (Int, Int?) -> Unit,
    onDigitRemoved: (Int) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One field per entry in state.digits. Typed text goes through toIntOrNull: empty
            // gives null, "7" gives 7, a pasted "12" gives 12 and any non-digit text gives null,
            // so the view model gets Int values that are not limited to one digit. Only disabled
            // fields get the error border when state.error is set.
            repeat(state.digits.size) { index ->
                DigitField(
                    digit = state.digits[index],
                    enabled = state.isDigitEnabled(index),
                    isError = !state.isDigitEnabled(index) && state.error,
                    modifier = Modifier.focusRequester(requester),
                    onValueChange = { value -> onDigitChanged(index, value.toIntOrNull()) },
                    onRemove = { onDigitRemoved(index) }
                )
            }
        }

        when {
            // Error wins over the resend hint: if both flags are true only the error text shows,
            // and if neither is true nothing shows below the digits.
            state.error ->
                Label(
                    label = R.string.errLoyaltyCodeInvalidOrExpired,
                    style = RadissonHotelTheme.typography.body2,
                    textAlign = TextAlign.Center,
                    color = RadissonHotelTheme.colors.upsellingActiveCategory
                )

            // The whole hint line is clickable, not only the bold part.
            state.codeResend ->
                Text(
                    text = buildAnnotatedString {
                        append(label(R.string.rrStillNotAccess))
                        // A space joins the two labels so the bold part does not run into the
                        // first sentence.
                        append(" ")
                        // Only the contact text is bold; the first sentence keeps the body style's
                        // weight.
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(label(R.string.rrContactUs))
                        }
                    },
                    modifier = Modifier.clickable(onClick = { onContactUs() }),
                    style = RadissonHotelTheme.typography.body2,
                    textAlign = TextAlign.Center,
                )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DigitField(
    digit: Int?,
    enabled: Boolean,
    isError: Boolean,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    onRemove: () -> Unit,
) {
    // A null digit shows as an empty box.
    val value = digit?.toString().orEmpty()
    val colors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = RadissonHotelTheme.colors.loyaltyVip,
        backgroundColor = when {
            // Disabled boxes use the lock background, and the same choice is read again through
            // backgroundColor(enabled) for the modifier background.
            enabled -> RadissonHotelTheme.colors.white
            else -> RadissonHotelTheme.colors.tierLockBackground
        },
        cursorColor = RadissonHotelTheme.colors.colorLightGreyDescription,
        focusedBorderColor = RadissonHotelTheme.colors.loyaltyBackgroundDark,
        unfocusedBorderColor = Color.Transparent,
        errorBorderColor = RadissonHotelTheme.colors.upsellingActiveCategory,
    )
    // The field and its decoration share this source, so the border follows the field's real focus
    // state.
    val interactionSource = remember { MutableInteractionSource() }
    // No transformation, so the digit shows as typed instead of being masked.
    val visualTransformation = VisualTransformation.None
    // The same shape is used for the painted background and the border, so their corners line up.
    val shape = RoundedCornerShape(4.dp)

    // The box is a fixed square, and the background is painted through the modifier with the
    // state's color. The border is always built with enabled true, so disabled boxes still take
    // the enabled border colors unless isError is set.
    BasicTextField(
        modifier = modifier
            .size(DIGIT_BOX_SIZE)
            .background(colors.backgroundColor(enabled).value, shape)
            .onKeyEvent { event ->
                if (event.key == Key.Backspace || event.key == Key.Delete) {
                    // No key event type is checked, so this runs for both the press and the
                    // release of Backspace or Delete.
                    onRemove()
                }
                // Returning false leaves the key unconsumed, so the text field still handles it
                // and may also report a changed value.
                false
            },
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        textStyle = RadissonHotelTheme.typography.body1.bold,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                colors = colors,
                contentPadding = PaddingValues(horizontal = 17.dp),
                border = {
                    TextFieldDefaults.BorderBox(
                        enabled = true,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = shape
                    )
                }
            )
        }
    )
}

/**
 * Preview with the first of six digits filled and codeResend true, so the contact-us line appears
 * below the row.
 */
@Composable
@Preview
private fun MFACodeComponentPreview() {
    MFACodeComponent(
        state = MFACodeState(
            phoneNumber = "+33 600 300 800",
            navigateFrom = MFANavigateFrom.SIGN_IN,
            digits = listOf(1, null, null, null, null, null),
            codeResend = true,
        ),
        event = {}
    )
}

/**
 * Preview of one enabled box holding 5 with the error border shown.
 */
@Composable
@Preview
private fun DigitFieldPreview() {
    Box(
        modifier = Modifier.padding(16.dp)
    ) {
        DigitField(
            digit = 5,
            enabled = true,
            isError = true,
            onValueChange = {},
            onRemove = {}
        )
    }
}
