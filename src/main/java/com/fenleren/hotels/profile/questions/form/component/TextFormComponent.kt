/*
 * A single-line text input for a profile question form that focuses itself when first shown and
 * lets the keyboard's Done action submit. The caller owns the text: a null value shows as empty,
 * each edit goes to onValueChanged, and Done triggers onSubmitClicked only while isSubmitEnabled
 * is true.
 */
package com.fenleren.hotels.profile.questions.form.component

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.OutlineInputField

@Composable
fun TextFormComponent(
    value: String?,
    onValueChanged: (String) -> Unit,
    @StringRes label: Int,
    isSubmitEnabled: Boolean,
    onSubmitClicked: () -> Unit
) {
    // Remembered so the same requester survives recomposition, which keeps the LaunchedEffect
    // keyed on it from restarting and stealing focus again.
    val focusRequester = remember { FocusRequester() }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    OutlineInputField(
        value = value ?: "",
        keyboardActions = KeyboardActions(
            onDone = {
                softwareKeyboardController?.hide()
                if (isSubmitEnabled) {
                    // The keyboard is hidden before this check, so with submit disabled Done just
                    // dismisses the keyboard.
                    onSubmitClicked.invoke()
                }
            }
        ),
        modifier = Modifier
            .focusRequester(focusRequester),
        onValueChange = onValueChanged,
        labelResID = label,
        placeholderResID = label,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done
        ),
    )
    // Focus the field as soon as it is shown
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }
}

@Preview
@Composable
private fun TextFormComponentPreview() {
    // A null value previews the empty field, with submit disabled.
    TextFormComponent(
        value = null,
        onValueChanged = {},
        label = R.string.rwKidsSelect,
        isSubmitEnabled = false,
        onSubmitClicked = {}
    )
}
