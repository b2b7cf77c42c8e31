/*
 * Renders the phone field of a profile question. The view-model overload collects
 * PhoneFormViewModel state, forwards each telephone to the caller, and sends edits back to the
 * view model. The stateless overload draws PhoneInput, focuses it on entry and hides the keyboard
 * on Done.
 */
package com.fenleren.hotels.profile.questions.phone

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.PhoneInput
import com.fenleren.hotels.profile.myprofile.domain.Telephone

/**
 * This is compose component created to enter Phone info from Profile Question screen
 */

@Composable
internal fun PhoneFormComponent(
	viewModel: PhoneFormViewModel,
	onTelephoneChanged: (telephone: Telephone) -> Unit,
	@StringRes placeholderLabel: Int,
) {
	// Reading value from collectAsState recomposes this function on each emitted state, so
	// telephone is always the view model's latest value.
	val telephone =
		viewModel.viewState.collectAsState().value.telephone
	// This runs whenever the telephone changes, so the caller gets the current telephone, including the
	// initial state before any edit.
	LaunchedEffect(telephone) { onTelephoneChanged(telephone) }
	// Edits go to the view model rather than straight to the caller; the caller only hears of them
	// through the LaunchedEffect above, once the new state has been emitted and collected.
	PhoneFormComponent(
		telephone = telephone,
		onTelephoneChanged = viewModel::onPhoneUpdated,
		placeholderLabel)
}

@Composable
internal fun PhoneFormComponent(
	telephone: Telephone,
	onTelephoneChanged: (telephone: Telephone) -> Unit,
	@StringRes placeholderLabel: Int,
) {
	val focusRequester = remember { FocusRequester() }
	val keyboardController = LocalSoftwareKeyboardController.current
	val borderColor = RadissonHotelTheme.colors.gray_divider_lighter

	PhoneInput(
		telephone = telephone,
		null,
		modifier = Modifier.focusRequester(focusRequester),
		placeholderLabel = placeholderLabel,
		borderColorUnfocused = borderColor,
		keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
		keyboardOptions = KeyboardOptions(
			keyboardType = KeyboardType.Number,
			imeAction = ImeAction.Done
		),
		onTelephoneChanged = onTelephoneChanged
	)

	// Keyed on the remembered FocusRequester, whose identity stays the same, so focus is requested
	// once on entering composition, not on every recomposition; the effect runs after composition,
	// when the focusRequester modifier is already attached to PhoneInput.
	LaunchedEffect(focusRequester) {
		focusRequester.requestFocus()
	}
}

@Preview
@Composable
private fun PhoneFormComponentPreview() {
	PhoneFormComponent(
		telephone = Telephone("", "US"),
		onTelephoneChanged = {},
		placeholderLabel = R.string.ppPhoneNumber,
	)
}
