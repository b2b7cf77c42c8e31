/*
 * Renders a phone entry field as one bordered row that holds a CountryCodePicker Android view, a
 * divider and a single-line text field, with an optional error message beneath it. The typed
 * number lives in local state, and the shown country comes from the caller's Telephone. Each
 * change from either part is sent out through onTelephoneChanged as a whole Telephone. The border
 * and the divider share one color, which switches between the focused and unfocused colors as the
 * row gains or loses focus.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.hbb20.CountryCodePicker
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.VerticalDivider
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.profile.myprofile.domain.Telephone

/**
 * Draws the field for telephone and reports edits. A null errorLabel shows no error line. A null
 * keyboardOptions or keyboardActions falls back to a number keyboard whose Next action moves focus
 * onward.
 */
@Suppress("ComplexMethod")
@Composable
fun PhoneInput(
    telephone: Telephone,
    @StringRes errorLabel: Int?,
    modifier: Modifier = Modifier,
    @StringRes placeholderLabel: Int = R.string.ppPhoneNumber,
    borderColorFocused: Color = RadissonHotelTheme.colors.focusedOutlineBorder,
    borderColorUnfocused: Color = RadissonHotelTheme.colors.unfocusedOutlineBorder,
    keyboardActions: KeyboardActions? = null,
    keyboardOptions: KeyboardOptions? = null,
    onTelephoneChanged: (Telephone) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()
    // Starts as the unfocused color and is changed only by the row's focus callback; the same
    // value colors both the border and the divider.
    var borderColor by remember { mutableStateOf(borderColorUnfocused) }

    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Set once from telephone.number and owned here after that, so the text follows typing
        // rather than later changes to telephone.number.
        var number by remember { mutableStateOf(telephone.number) }
        Row(
            modifier = Modifier
                .testId("PhoneInput")
                .focusRequester(focusRequester)
                .onFocusChanged { borderColor = if (it.isFocused) borderColorFocused else borderColorUnfocused }
                .height(56.dp)
                .fillMaxWidth()
                .border(1.dp, borderColor, MaterialTheme.shapes.small),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The phone number is always laid out left to right, also in RTL locales
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // The factory builds the picker view once, and update pushes telephone.countryCode
                // into it, so the shown country follows the caller's Telephone.
                AndroidView(
                    factory = { context ->
                        CountryCodePicker(context).apply {
                            setOnCountryChangeListener {
                                // Reads number when the callback fires, so a country switch
                                // reports the text typed so far; for example, typing "612" and
                                // then picking a country reports number "612" with that country's
                                // name code.
                                onTelephoneChanged(Telephone(number = number, countryCode = selectedCountryNameCode))
                            }
                        }
                    },
                    modifier = Modifier.padding(start = 8.dp),
                    update = { it.setCountryForNameCode(telephone.countryCode) }
                )
                VerticalDivider(
                    color = borderColor
                )

                // Each edit copies the caller's telephone, so a new number is sent with
                // telephone.countryCode rather than with whatever the picker shows, if the two
                // differ.
                BasicTextField(
                    value = number,
                    onValueChange = {
                        number = it
                        onTelephoneChanged(telephone.copy(number = it))
                    },
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                    keyboardOptions = keyboardOptions
                        ?: KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                    keyboardActions = keyboardActions
                        ?: KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (number.isEmpty()) {
                            // The placeholder is drawn only while the text is empty, and it sits
                            // under the inner field.
                            Label(label = placeholderLabel)
                        }
                        innerTextField()
                    }
                )
            }
        }
        // Adds a 4 dp gap and an error-styled label only when errorLabel is non-null.
        errorLabel?.let {
            Spacer(modifier = Modifier.size(4.dp))
            Label(label = it, style = RadissonHotelTheme.typography.error)
        }
    }
}

@MultiDevicePreview
@Composable
private fun PhoneInputPreview() {
    // Uses a sample number with a country code and no error, so the preview shows the filled field
    // without the error line.
    PhoneInput(
        telephone = Telephone(number = "666555444", countryCode = "ES"),
        errorLabel = null,
        onTelephoneChanged = {}
    )
}
