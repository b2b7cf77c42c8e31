/*
 * Renders a promocode entry screen. The first overload seeds the view model with an incoming code.
 * It then passes the view model's state and callbacks to a second overload that takes no view
 * model and draws from its arguments alone. Edits flow out through onVoucherTextChange to the view
 * model, and the new state returns through collectAsState, redrawing the field text, the field
 * error, whether the button is enabled, the error dialog and the loading overlay. On first
 * composition the field takes focus and the keyboard opens after a short delay. Two previews
 * render the second overload with a default state and an error state.
 */
package com.fenleren.hotels.discovery.promocode.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.compose.theme.color_gray_label_style
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import kotlinx.coroutines.delay

@Composable
fun DiscoveryPromocodeComponent(
    promocode: String,
    viewModel: DiscoveryPromocodeViewModel,
) {
    // LaunchedEffect keyed on Unit runs once when this enters composition, so the passed promocode
    // seeds the view model once; a later change to the parameter is not pushed again.
    LaunchedEffect(Unit) { viewModel.updatePromocode(promocode) }
    DiscoveryPromocodeComponent(
        viewModel.state.collectAsState().value,
        viewModel::onBackClicked,
        viewModel::updatePromocode,
        viewModel::applyPromocode,
        viewModel::clearErrors,
    )
}

/**
 * Holds no screen state of its own: every visible value comes from state, and every user action
 * leaves through one of the four callbacks.
 */
@Composable
fun DiscoveryPromocodeComponent(
    state: DiscoveryPromocodeViewModel.DiscoveryPromocodeState,
    onBackClicked: () -> Unit,
    onVoucherTextChange: (String) -> Unit,
    onApplyPromocode: (String) -> Unit,
    dismissErrorDialog: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back callback runs first and the keyboard is hidden afterwards;
            // keyboardController is nullable when no software keyboard controller is available.
            DiscoveryHeaderComponent(Modifier.fillMaxWidth()) {
                onBackClicked()
                keyboardController?.hide()
            }
            val promocode = state.promocode
            OutlineInputField(
                value = promocode,
                label = R.string.ppMyAccountPromocodesTextField,
                modifier = Modifier
                    .padding(20.dp)
                    .focusRequester(focusRequester),
                onValueChange = {
                    onVoucherTextChange(it)
                },
                fieldError = state.fieldError?.label,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (state.promocode.isNotEmpty()) {
                            // The Done key applies the code only when the text is non-empty, so an
                            // empty field makes Done do nothing. The apply button instead follows
                            // state.isPromocodeValid.
                            onApplyPromocode(state.promocode)
                            keyboardController?.hide()
                        }
                    }
                ),
                trailingIcon = {
                    if (state.promocode.isNotEmpty())
                        Icon(
                            painterResource(id = R.drawable.ic_close_circle),
                            "delete",
                            Modifier
                                .size(16.dp)
                                .clickable {
                                    // Clearing sends an empty string through the normal change
                                    // path, so the view model decides the new state. The icon is
                                    // drawn only for non-empty text, so it disappears after the
                                    // next recomposition while the keyboard stays open for typing.
                                    onVoucherTextChange("")
                                    keyboardController?.show()
                                },
                            tint = color_gray_label_style
                        )
                }
            )
        }
        // Both columns sit in the same Box, so this one overlays the field area at the bottom
        // edge. imePadding lifts it above the soft keyboard when the keyboard is open.
        Column(
            modifier = Modifier
                .imePadding()
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A 50dp strip that fades from transparent to black at 5% opacity, drawn above the
            // apply button.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                androidx.compose.ui.graphics.Color.Transparent,
                                androidx.compose.ui.graphics.Color(
                                    red = 0f, green = 0f, blue = 0f, alpha = 0.05f
                                )
                            )
                        )
                    )
            )
            // Tapping sends the current state.promocode, and the button accepts taps only while
            // state.isPromocodeValid is true.
            RoundedActionButton(
                text = label(R.string.chPromocodeApply),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp, vertical = 16.dp)
                    .testId("DiscoverDestinationsButton"),
                textStyle = RadissonHotelTheme.typography.body1.bold.white,
                enabled = state.isPromocodeValid,
                onClick = {
                    onApplyPromocode(state.promocode)
                },
            )
        }
    }
    // Focus the input field and open the keyboard once the screen is shown
    LaunchedEffect(key1 = focusRequester, block = {
        focusRequester.requestFocus()
        delay(100)
        keyboardController?.show()
    })
    // Drawn after the Box, so the dialog appears over the screen whenever serviceError is
    // non-null. Dismissing and accepting both call the same callback, which the first overload
    // wires to clearErrors.
    state.serviceError?.let {
        ErrorDialog(error = it, onDismissRequested = dismissErrorDialog, onAccept = dismissErrorDialog)
    }
    // Composed last, so the loading indicator is drawn above the form and any error dialog while
    // state.loading is true.
    if (state.loading) {
        Loading()
    }
}

/**
 * The back image is aligned to the start and the title to the centre of the same Box, so the title
 * stays centred regardless of the image's width.
 */
@Composable
private fun DiscoveryHeaderComponent(modifier: Modifier, onBackClicked: () -> Unit) {
    Box(
        modifier = modifier
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // contentDescription is null, so accessibility services get no label for this clickable
        // image.
        Image(
            painter = painterResource(id = R.drawable.ic_back_circle),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable {
                    onBackClicked()
                }
        )

        Label(R.string.promoPromocode, modifier = Modifier.align(Alignment.Center),
            style = RadissonHotelTheme.typography.body1.bold.black)
    }
}

/**
 * Uses the default state with no-op callbacks, so nothing reacts to input.
 */
@Preview
@Composable
private fun DiscoveryPromocodePreview() {
    DiscoveryPromocodeComponent(
        DiscoveryPromocodeViewModel.DiscoveryPromocodeState(),
        {},{},{},{}
    )
}

/**
 * Renders the field error branch by setting fieldError, whose label is shown under the input for
 * the text "asdf".
 */
@Preview
@Composable
private fun DiscoveryPromocodeErrorPreview() {
    DiscoveryPromocodeComponent(
        DiscoveryPromocodeViewModel.DiscoveryPromocodeState(
            promocode = "asdf", fieldError = DiscoveryPromocodeViewModel.PromocodeError,
        ),
        {},{},{},{}
    )
}
