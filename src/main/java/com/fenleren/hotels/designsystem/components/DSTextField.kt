/*
 * Provides the app's design-system text inputs on top of Compose's BasicTextField: outlined fields
 * for String or TextFieldValue state, a borderless variant with a placeholder, and wrappers that
 * stack an error caption under the outlined field. Each input keeps its own focused flag from
 * onFocusChanged and shows the trailing icon only while it is focused and its text is non-empty.
 * One MutableInteractionSource is shared by the text field, its decoration box and its container,
 * so focus state drives the border colours. Colours come from InputOutlineTextColors or
 * InputTextColors, both reading DesignSystemTheme.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Stacks the outlined field over an optional error caption with 4dp between them. A non-null
 * errorLabel both switches the field to error colours and shows the caption, so an empty string
 * still marks the field as in error. The modifier goes to the Column and not to the inner field,
 * which sets its own 36dp height and full width. Keyboard options are not forwarded, so the inner
 * default with ImeAction.Next applies.
 */
@Composable
fun DSTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    errorLabel: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DSBasicTextField(value, onValueChange = onValueChange, isError = errorLabel != null, trailingIcon = trailingIcon)
        if (errorLabel != null)
            // fillMaxWidth inside the centred Column keeps the caption starting at the field's
            // left edge, and the test tag lets UI tests find the message.
            Text(
                errorLabel,
                Modifier
                    .fillMaxWidth()
                    .testId("OutlineInputFieldErrorText"),
                color = DesignSystemTheme.colors.primary,
                style = DesignSystemTheme.typography.caption
            )
    }

/**
 * Same layout as the String overload, but on TextFieldValue, so callers also see and control
 * selection and composition. keyboardOptions and keyboardActions are passed through to the inner
 * field.
 */
@Composable
fun DSTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    errorLabel: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions(),
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DSBasicTextField(value, onValueChange = onValueChange, isError = errorLabel != null, trailingIcon = trailingIcon, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions)
        if (errorLabel != null)
            Text(
                errorLabel,
                Modifier
                    .fillMaxWidth()
                    .testId("OutlineInputFieldErrorText"),
                color = DesignSystemTheme.colors.primary,
                style = DesignSystemTheme.typography.caption
            )
    }

/**
 * Outlined input for String state. BasicTextField handles editing, but the caller owns the text:
 * each keystroke goes to onValueChange, and the field shows only what comes back as value. The
 * decoration box is always laid out as single-line and receives the untransformed text, whatever
 * singleLine and visualTransformation say. Those two parameters act only on the BasicTextField
 * itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DSBasicTextField(
    value: String,
    // only observed for changes, never read
    vararg args: Any?,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle = RadissonHotelTheme.typography.body4,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Starts false on first composition and survives recomposition. It is local to this call, so
    // each field tracks its own focus. Together with the text it gates the trailing icon. For
    // example, focused with value "ab" shows the icon. If the icon clears the text to "", the icon
    // disappears on the next recomposition even though focus stays.
    var focused by remember {
        mutableStateOf(false)
    }

    // The height is fixed at 36dp. With 6dp top and bottom content padding, that leaves 24dp for
    // the text, and the height does not change with singleLine or maxLines.
    BasicTextField(
        value,
        onValueChange = onValueChange,
        modifier = Modifier
            .height(36.dp)
            .fillMaxWidth()
            .onFocusChanged {
                // Writing this state recomposes the decoration box, which then rechecks the
                // trailing-icon condition.
                focused = it.isFocused
            },
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        decorationBox = @Composable { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                trailingIcon = if (focused && value.isNotEmpty()) trailingIcon else null,
                colors = InputOutlineTextColors(),
                contentPadding = PaddingValues(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                container =
                @Composable {
                    // This must share the interactionSource given to BasicTextField. A separate
                    // instance would never see focus, and the border would stay in its unfocused
                    // colour.
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = InputOutlineTextColors()
                    )
                }
            )
        }
    )
}

/**
 * TextFieldValue counterpart of the outlined field, with the same layout and colours. The
 * decoration box and the trailing-icon check read value.text, while selection and composition
 * changes still travel through onValueChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DSBasicTextField(
    value: TextFieldValue,
    // only observed for changes, never read
    vararg args: Any?,
    onValueChange: (TextFieldValue) -> Unit,
    textStyle: TextStyle = RadissonHotelTheme.typography.body4,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Same per-instance focus flag as the String overload, set from onFocusChanged below.
    var focused by remember {
        mutableStateOf(false)
    }

    BasicTextField(
        value,
        onValueChange = onValueChange,
        modifier = Modifier
            .height(36.dp)
            .fillMaxWidth()
            .onFocusChanged {
                focused = it.isFocused
            },
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        decorationBox = @Composable { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                trailingIcon = if (focused && value.text.isNotEmpty()) trailingIcon else null,
                colors = InputOutlineTextColors(),
                contentPadding = PaddingValues(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                container =
                @Composable {
                    // Uses the same InputOutlineTextColors as the decoration box, so the outline
                    // and the text colours change together on focus and error.
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = InputOutlineTextColors()
                    )
                }
            )
        }
    )
}

/**
 * Borderless variant that uses the filled TextFieldDefaults decoration and adds a placeholder.
 * Unlike the outlined fields, the caller's modifier is applied to the BasicTextField itself, ahead
 * of the fixed 36dp height and full width. The default text style is body1 rather than body4.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DSBasicTextFieldNoOutline(
    modifier: Modifier = Modifier,
    value: String,
    // only observed for changes, never read
    vararg args: Any?,
    onValueChange: (String) -> Unit,
    placeholder: String? = "",
    textStyle: TextStyle = RadissonHotelTheme.typography.body1,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Per-instance focus flag, used only to gate the trailing icon.
    var focused by remember {
        mutableStateOf(false)
    }

    BasicTextField(
        value,
        onValueChange = onValueChange,
        modifier = modifier
            .height(36.dp)
            .fillMaxWidth()
            .onFocusChanged {
                focused = it.isFocused
            },
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        decorationBox = @Composable { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                placeholder = @Composable {
                    // A null placeholder shows as an empty string, and the default "" also renders
                    // an empty Text. The decoration box displays the placeholder only while the
                    // text is empty.
                    Text(text = placeholder ?: "")
                },
                trailingIcon = if (focused && value.isNotEmpty()) trailingIcon else null,
                container = @Composable {
                    // The indicator line drawn by this container takes the border colours, which
                    // InputTextColors leaves transparent by default, so no line is visible.
                    TextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = InputTextColors()
                    )
                },
                colors = InputTextColors(),
                contentPadding = PaddingValues(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            )
        }
    )
}

/**
 * Builds the colour set for the borderless field. The parameter named containerColor colours the
 * text, cursor, error trailing icon and focused label. The one named cursorColor colours all three
 * borders, and its Color.Transparent default hides them. Colours not listed keep the
 * OutlinedTextFieldDefaults values.
 */
@Composable
fun InputTextColors(
    containerColor: Color = DesignSystemTheme.colors.onSurface,
    cursorColor: Color = Color.Transparent,
) =
    OutlinedTextFieldDefaults.colors(
        focusedTextColor = containerColor,
        cursorColor = containerColor,
        focusedBorderColor = cursorColor,
        unfocusedBorderColor = cursorColor,
        errorBorderColor = cursorColor,
        errorTrailingIconColor = containerColor,
        focusedLabelColor = containerColor,
    )

/**
 * Colour set for the outlined fields. containerColor, onSurface by default, colours the text,
 * cursor, focused border, error trailing icon and focused label. The unfocused border uses the
 * divider colour, and the error border uses primary, the same colour as the error caption.
 */
@Composable
fun InputOutlineTextColors(
    containerColor: Color = DesignSystemTheme.colors.onSurface,
) =
    OutlinedTextFieldDefaults.colors(
        focusedTextColor = containerColor,
        cursorColor = containerColor,
        focusedBorderColor = containerColor,
        unfocusedBorderColor = DesignSystemTheme.colors.divider,
        errorBorderColor = DesignSystemTheme.colors.primary,
        errorTrailingIconColor = containerColor,
        focusedLabelColor = containerColor,
    )

/**
 * Preview that composes the three kinds of field on a white background. The outlined and
 * borderless fields share emailValue1, so text typed in one appears in both, and either close icon
 * clears both.
 */
@Preview(showBackground = true)
@Composable
fun DSTextFieldPreview() {
    var emailValue1 by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        DSBasicTextField(
            emailValue1,
            onValueChange = { emailValue1 = it },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_small),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        // Clearing the text also hides this icon, since the icon is shown only for
                        // non-empty text.
                        emailValue1 = ""
                    },
                )
            })
        DSBasicTextFieldNoOutline(
            value = emailValue1,
            onValueChange = { emailValue1 = it },
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_small),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        emailValue1 = ""
                    },
                )
            },
        )

        // Kept separate from emailValue1. Its field always passes errorLabel, so it previews the
        // error border and caption whatever is typed.
        var emailValue3 by remember { mutableStateOf("") }
        DSTextField(
            value = emailValue3,
            onValueChange = { emailValue3 = it },
            errorLabel = "Error",
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_small),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        emailValue3 = ""
                    },
                )
            },
        )
    }
}
