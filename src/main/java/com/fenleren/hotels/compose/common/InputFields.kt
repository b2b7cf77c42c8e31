/*
 * Provides the app's text inputs, date pickers and search-like boxes in Compose. Most public
 * overloads resolve their string resource ids, mostly through stringOrNull or stringResource, and
 * pass plain strings to one of a few private builders: OutlineField for outlined inputs,
 * PasswordField, DatePickerField, UnderlineField and TextViewBox. Read-only fields, such as the
 * text view and date pickers, draw the outlined field and lay a transparent clickable box over it,
 * so a tap runs an action instead of editing. Only the password, search and date-picker code keeps
 * state or starts side effects, and none of the field builders shares state with another.
 */
package com.fenleren.hotels.compose.common

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.color_cool_grey_two
import com.fenleren.hotels.compose.theme.color_gray_label_style
import com.fenleren.hotels.compose.theme.color_gunmetal
import com.fenleren.hotels.compose.theme.color_rusty_red
import com.fenleren.hotels.labels.presentation.label
import java.time.LocalDate
import java.time.ZoneId

/** A link inside a text: its [text] (also passed as [label]) and the [link] a tap runs ([onClick], or [action]). */
class LinkTextModel(
    text: String? = null,
    onClick: () -> Unit = {},
    label: String? = null,
    action: (() -> Unit)? = null,
) {
    // The shown text is [text] when given, else [label], else "". For example, LinkTextModel(label
    // = "Terms") shows "Terms", and when both are set [text] wins.
    val text: String = text ?: label.orEmpty()
    // [action] takes priority over [onClick]. Because [onClick] defaults to a no-op, [link] is
    // never null.
    val link: () -> Unit = action ?: onClick
}

/** Outline colours of the input fields: black when focused, cool grey otherwise, rusty red on error. */
@Composable
fun InputOutlineTextColors(
    unfocusedBorderColor: Color = color_cool_grey_two,
    focusedBorderColor: Color = color_black,
): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = color_black,
    cursorColor = color_black,
    focusedBorderColor = focusedBorderColor,
    unfocusedBorderColor = unfocusedBorderColor,
    errorBorderColor = color_rusty_red,
    focusedLabelColor = color_gunmetal,
    unfocusedLabelColor = color_gray_label_style,
    errorLabelColor = color_rusty_red,
    errorTrailingIconColor = color_rusty_red,
)

/** Shown at the end of a field with an error. */
@Composable
fun InputValidationIcon() {
    // The null content description leaves the icon unannounced; the error text under the field
    // carries the message.
    Icon(imageVector = Icons.Filled.Info, contentDescription = null, tint = color_rusty_red)
}

/**
 * This helper must be composable because stringResource reads resources from the composition. A
 * null id yields null, so optional labels, placeholders and errors are left out instead of
 * resolved.
 */
@Composable
private fun stringOrNull(id: Int?): String? = id?.let { stringResource(it) }

/**
 * The outlined field all the variants below draw: label and placeholder inside the outline, and
 * when [error] is set, a red outline, the validation icon (unless a trailing icon is given) and the
 * error text underneath.
 */
@Composable
private fun OutlineField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    label: String?,
    placeholder: String? = null,
    error: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
) {
    // The caller's modifier goes on the Column, so the error line under the field counts toward
    // the size the caller lays out.
    Column(modifier) {
        // The label and placeholder lambdas exist only when there is text, so the field reserves
        // no label space otherwise. A trailing icon passed by the caller wins even when there is
        // an error; the error icon is used only when no icon is given.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = label?.let { { Text(it) } },
            placeholder = placeholder?.let { { Text(it) } },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon ?: if (error != null) errorTrailingIcon else null,
            isError = error != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            colors = InputOutlineTextColors(),
        )
        // Any non-null error, even an empty string, turns the outline red and adds this line under
        // the field.
        if (error != null) {
            // The 16 dp start padding lines the error text up with the text inside the outline.
            Text(
                text = error,
                style = RadissonHotelTheme.typography.error,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp)
            )
        }
    }
}

/**
 * Outlined text input with a label ([label], [labelRes] or [labelResID]) and an optional error.
 * Labels, placeholders and errors are string resource ids in all the variants below.
 */
@Composable
fun OutlineInputField(
    value: String = "",
    label: Int? = null,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    text: String? = null,
    placeholder: Int? = null,
    labelRes: Int? = null,
    placeholderRes: Int? = null,
    labelResID: Int? = null,
    placeholderResID: Int? = null,
    error: Int? = null,
    fieldError: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
) = OutlineField(
    value = text ?: value,
    onValueChange = onValueChange,
    modifier = modifier,
    label = stringOrNull(label ?: labelRes ?: labelResID),
    placeholder = stringOrNull(placeholder ?: placeholderRes ?: placeholderResID),
    error = stringOrNull(error ?: fieldError),
    enabled = enabled,
    textStyle = textStyle,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    visualTransformation = visualTransformation,
    singleLine = singleLine,
)

/** Input whose keyboard actions are passed as [keyboardOptions]; the [placeholder] is its label. */
@Composable
fun OutlineInputField(
    value: String,
    placeholder: Int,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: Int? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardActions,
) = OutlineField(
    value = value, onValueChange = onValueChange, modifier = modifier, label = stringResource(placeholder),
    error = stringOrNull(error), textStyle = textStyle, keyboardActions = keyboardOptions,
)

/** Input with a text [placeholder] and, before the text, the string [leadingIcon] as a prefix. */
@Composable
fun OutlineInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: Int,
    leadingIcon: Int,
) = OutlineField(
    value = value, onValueChange = onValueChange, modifier = Modifier, label = null,
    placeholder = stringResource(placeholder),
    leadingIcon = { Text(stringResource(leadingIcon), modifier = Modifier.padding(start = 12.dp)) },
)

/** Input labelled by [labelId] (or [hintId]) that reports changes to [onValueChanged]. */
@Composable
fun OutlineInputField(
    value: String,
    labelId: Int? = null,
    hintId: Int? = null,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: Int? = null,
    errorRes: Int? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
) = OutlineField(
    value = value, onValueChange = onValueChanged, modifier = modifier, label = stringOrNull(labelId ?: hintId),
    error = stringOrNull(errorMessage ?: errorRes), textStyle = textStyle, keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions, visualTransformation = visualTransformation, singleLine = singleLine,
)

/** Input that reports changes to [onTextChange]. */
@Composable
fun OutlineInputField(
    value: String,
    label: Int,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) = OutlineField(value = value, onValueChange = onTextChange, modifier = modifier, label = stringResource(label))

/** Input whose label [labelFieldID] is formatted with [formatArgs]. */
@Composable
fun OutlineInputField(
    value: String,
    labelFieldID: Int,
    formatArgs: Array<Any>,
    errorText: Int? = null,
    onChangeTextValue: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) = OutlineField(
    value = value, onValueChange = onChangeTextValue, modifier = modifier,
    label = label(labelFieldID, *formatArgs), error = stringOrNull(errorText), keyboardActions = keyboardActions,
)

/** Input with separate [labelSrc] and [placeholderSrc] that reports changes to [onChanged]. */
@Composable
fun OutlineInputField(
    text: String,
    placeholderSrc: Int,
    labelSrc: Int,
    onChanged: (String) -> Unit,
    errorText: Int? = null,
    modifier: Modifier = Modifier,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) = OutlineField(
    value = text, onValueChange = onChanged, modifier = modifier, label = stringResource(labelSrc),
    placeholder = stringResource(placeholderSrc), error = stringOrNull(errorText), keyboardActions = keyboardActions,
)

/** Input showing [autofilledValue] that reports changes to [onChange]. */
@Composable
fun OutlineInputField(
    autofilledValue: String,
    label: Int,
    onChange: (String) -> Unit,
    error: Int? = null,
    modifier: Modifier = Modifier,
) = OutlineField(value = autofilledValue, onValueChange = onChange, modifier = modifier, label = stringResource(label), error = stringOrNull(error))

/** Input starting from [initialValue] with a [clearIcon] at its end, reporting changes to [onTextChanged]. */
@Composable
fun OutlineInputField(
    initialValue: String,
    label: Int,
    modifier: Modifier = Modifier,
    onTextChanged: (String) -> Unit,
    clearIcon: @Composable () -> Unit = {},
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) = OutlineField(
    value = initialValue, onValueChange = onTextChanged, modifier = modifier, label = stringResource(label),
    trailingIcon = clearIcon, keyboardActions = keyboardActions,
)

/** Read-only outlined field showing [text] under [label]; a tap calls [onClick] when [enabled]. */
@Composable
fun OutlineTextViewField(
    text: String,
    label: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The Box makes the overlay below exactly as large as the field, error line included.
    Box(modifier) {
        // The field is read-only with a no-op change handler, so the caller's [text] is the only
        // thing that sets what it shows.
        OutlineField(value = text, onValueChange = {}, modifier = Modifier, label = label, enabled = enabled, readOnly = true)
        // This transparent box is drawn over the field with matchParentSize, so it takes every tap
        // without changing the Box's size. When [enabled] is false its clickable is disabled and a
        // tap does nothing.
        Box(Modifier.matchParentSize().clickable(enabled = enabled, onClick = onClick))
    }
}

/**
 * E-mail or membership number input that the system autofill can fill; [transformations]
 * formats the shown text.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OutlineAutoFillInputField(
    value: String,
    label: Int,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    transformations: VisualTransformation = VisualTransformation.None,
) {
    // LocalAutofill can be null, which is why both autofill calls below use ?.
    val autofill = LocalAutofill.current
    // The node is remembered, so the same node and id live across recompositions. It offers e-mail
    // and username hints, and an autofilled value goes straight to onValueChange.
    val node = remember { AutofillNode(listOf(AutofillType.EmailAddress, AutofillType.Username), onFill = onValueChange) }
    // Registering the node in the composition's autofill tree lets the autofill service find it by
    // id.
    LocalAutofillTree.current += node
    // The autofill service needs the field's window bounds to place its suggestions, so they are
    // written into the node each time the field is positioned.
    OutlineField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .onGloballyPositioned { node.boundingBox = it.boundsInWindow() }
            .onFocusChanged {
                // Gaining focus asks the service to offer values for this node, and losing focus
                // withdraws that request.
                if (it.isFocused) autofill?.requestAutofillForNode(node) else autofill?.cancelAutofillForNode(node)
            },
        label = stringResource(label),
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        visualTransformation = transformations,
    )
}

/** Password input with an eye icon that shows or hides the text. */
@Composable
fun InputPasswordField(
    value: String,
    label: Int? = null,
    placeholder: Int? = null,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) = PasswordField(value, stringOrNull(label ?: placeholder), onValueChange, modifier, stringOrNull(error), keyboardOptions, keyboardActions)

/** Password input whose keyboard actions are passed as [keyboardOptions] and error as a string id. */
@Composable
fun InputPasswordField(
    value: String,
    modifier: Modifier = Modifier,
    placeholder: Int,
    error: Int? = null,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardActions,
) = PasswordField(
    value, stringResource(placeholder), onValueChange, modifier, stringOrNull(error),
    KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next), keyboardOptions,
)

/**
 * Both InputPasswordField overloads draw through this builder. It owns only the show/hide flag;
 * the text stays with the caller.
 */
@Composable
private fun PasswordField(
    value: String,
    label: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    error: String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) {
    // rememberSaveable keeps the show/hide choice across configuration changes. The text starts
    // hidden.
    var visible by rememberSaveable { mutableStateOf(false) }
    // copy forces the Password keyboard type but keeps the caller's other options, such as
    // ImeAction.Next from the second overload. While [visible] is false,
    // PasswordVisualTransformation masks each character.
    OutlineField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        error = error,
        trailingIcon = { IconButton(onClick = { visible = !visible }) { PasswordEyeIcon(visible) } },
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Password),
        keyboardActions = keyboardActions,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
    )
}

/** Reads an ISO date ("yyyy-MM-dd"); null when [value] is not one. */
private fun parseDate(value: String?): LocalDate? = value?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

/**
 * Read-only field showing a date; a tap opens the system date picker and the picked day is
 * reported as "yyyy-MM-dd". [onClear], when given, adds a clear button while a date is shown.
 */
@Composable
private fun DatePickerField(
    value: String?,
    label: String?,
    placeholder: String?,
    error: String?,
    modifier: Modifier,
    minDate: LocalDate?,
    onDate: (String) -> Unit,
    onClear: (() -> Unit)?,
) {
    // The system DatePickerDialog needs an Android Context, which is read from the composition.
    val context = LocalContext.current
    // The picker opens on the shown date, or on today when [value] is null or not an ISO date.
    // DatePickerDialog months run from 0 to 11, so one is subtracted going in and added coming
    // out: March arrives as 2, becomes month 3, and LocalDate.toString prints it as "-03-".
    val open = {
        val initial = parseDate(value) ?: LocalDate.now()
        DatePickerDialog(
            context,
            { _, year, month, day -> onDate(LocalDate.of(year, month + 1, day).toString()) },
            initial.year, initial.monthValue - 1, initial.dayOfMonth,
        ).apply {
            // DatePicker.minDate takes epoch milliseconds, so the day is turned into the start of
            // that day in the device's time zone.
            minDate?.let { datePicker.minDate = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        }.show()
    }
    // The Box is the common parent of the field and the tap overlay below.
    Box(modifier) {
        // A null value is shown as empty text so that the placeholder, if any, appears.
        OutlineField(
            value = value.orEmpty(),
            onValueChange = {},
            modifier = Modifier,
            label = label,
            placeholder = placeholder,
            error = error,
            readOnly = true,
            trailingIcon = {
                if (onClear != null && !value.isNullOrEmpty()) {
                    // The clear button appears only when a clear handler exists and a date is
                    // shown. A tap on it runs [onClear] rather than opening the picker.
                    IconButton(onClick = onClear) { Icon(Icons.Filled.Close, null) }
                } else {
                    // Without a clear button, a plain calendar icon marks the field as a date
                    // field.
                    Icon(Icons.Filled.DateRange, null)
                }
            },
        )
        // The overlay leaves the last 48 dp uncovered, so the clear button in the trailing icon
        // slot still gets its own taps. A tap anywhere else on the field opens the picker.
        Box(Modifier.matchParentSize().padding(end = 48.dp).clickable(onClick = open))
    }
}

/** Date field labelled [labelSrc]; a picked date or a clear (null) goes to [onChange]. */
@Composable
fun OutlineDatePickerField(
    value: String?,
    labelSrc: Int,
    onChange: (String?) -> Unit,
    errorText: Int? = null,
    modifier: Modifier = Modifier,
) = DatePickerField(
    value, stringResource(labelSrc), null, stringOrNull(errorText), modifier, null,
    onDate = onChange, onClear = remember(onChange) { OutlineDatePickerClearAction(onChange) },
)

/** Birth date field for [selectedDate]; with [minDate] days before 1 January 1900 cannot be picked. */
@Composable
fun OutlineDatePickerField(
    selectedDate: String?,
    minDate: Boolean = false,
    modifier: Modifier = Modifier,
    onDateSelected: (String) -> Unit,
) = DatePickerField(
    selectedDate, stringResource(R.string.appBirthDate), null, null, modifier, if (minDate) LocalDate.of(1900, 1, 1) else null, onDateSelected, null,
)

/**
 * Date field whose [labelPlaceholder] is its label when [label] is true, else its placeholder.
 * The field is always [readOnly]: dates come from the picker.
 */
@Composable
fun OutlineDatePickerField(
    value: String?,
    label: Boolean,
    readOnly: Boolean = true,
    labelPlaceholder: Int,
    onValueChange: (String) -> Unit = OutlineDatePickerFieldCallback,
    modifier: Modifier = Modifier,
) {
    // The resource is resolved once and then used either as the label or as the placeholder.
    val text = stringResource(labelPlaceholder)
    // With [label] true the text is the label and the placeholder is null, and the reverse when
    // false. This variant passes no clear handler, so it only ever shows the calendar icon.
    DatePickerField(
        value, if (label) text else null, if (label) null else text, null, modifier, null,
        onDate = onValueChange, onClear = null,
    )
}

/**
 * Text input with only an underline, a hint [hintId], a clear icon [cancelIcon] while there is
 * text, and the error [errorId] under it while [showError].
 */
@Composable
fun UnderlineTextField(
    text: String,
    hintId: Int,
    errorId: Int,
    isEnabled: Boolean = true,
    cancelIcon: Int,
    showError: Boolean,
    onValueChange: (String) -> Unit,
    onKeyboardAction: () -> Unit,
    modifier: Modifier = Modifier,
) = UnderlineField(
    text, stringResource(hintId), if (showError) stringResource(errorId) else null, isEnabled,
    cancelIcon, onValueChange, onKeyboardAction, modifier,
)

/** [UnderlineTextField] with hint [fieldVisibilityValue]; [closeIcon] clears while [showCloseButton]. */
@Composable
fun UnderlineTextField(
    text: String,
    modifier: Modifier = Modifier,
    fieldVisibilityValue: Int,
    errorValue: Int,
    onTextChange: (String) -> Unit,
    showCloseButton: Boolean = true,
    closeIcon: Int,
    action: () -> Unit,
) = UnderlineField(
    text, stringResource(fieldVisibilityValue), null, true,
    closeIcon.takeIf { showCloseButton }, onTextChange, action, modifier,
)

/**
 * Both UnderlineTextField overloads draw through this builder. A null [clearIcon] means no clear
 * button at all.
 */
@Composable
private fun UnderlineField(
    text: String,
    hint: String,
    error: String?,
    enabled: Boolean,
    clearIcon: Int?,
    onValueChange: (String) -> Unit,
    onKeyboardAction: () -> Unit,
    modifier: Modifier,
) {
    // The Column stacks the underline field over its optional error text.
    Column(modifier) {
        // The transparent background leaves only the indicator line visible, which turns red when
        // [error] is set. The IME shows Done, and pressing it calls [onKeyboardAction].
        TextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            placeholder = { Text(hint) },
            trailingIcon = if (clearIcon != null && text.isNotEmpty()) {
                {
                    // The clear handler is remembered per onValueChange, so a new callback from
                    // the caller rebuilds it, and it is shown only while the text is not empty.
                    IconButton(onClick = remember(onValueChange) { UnderlineTextFieldClear(onValueChange) }) {
                        // The clear icon is a drawable resource id, loaded with painterResource.
                        Icon(painterResource(clearIcon), contentDescription = null)
                    }
                }
            } else null,
            isError = error != null,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onKeyboardAction() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                textColor = color_black,
                cursorColor = color_black,
                focusedIndicatorColor = color_black,
                unfocusedIndicatorColor = color_cool_grey_two,
                errorIndicatorColor = color_rusty_red,
            ),
        )
        // The error appears only when a message is passed; the first UnderlineTextField passes one
        // only while showError is true, and the second passes none.
        if (error != null) {
            // Unlike the outlined error, this line has no start padding because an underline field
            // has no inner text inset.
            Text(error, style = RadissonHotelTheme.typography.error, modifier = Modifier.padding(top = 4.dp))
        }
    }
}

/**
 * A box that looks like a search field: an icon, then [title] (or the grey [placeholder] when
 * there is none). The whole box is one button.
 */
@Composable
private fun TextViewBox(
    icon: Int,
    title: String?,
    placeholder: String?,
    modifier: Modifier,
    height: Dp?,
    textStyle: TextStyle,
    placeholderColor: Color,
    onClick: () -> Unit,
) {
    // clickable sits on the Column, so the icon, the text and the divider all form one tap target.
    Column(modifier.clickable(onClick = onClick)) {
        // A given [height] fixes the row's height. Without one, 12 dp of vertical padding lets the
        // content set it.
        Row(
            modifier = Modifier.fillMaxWidth().let { if (height != null) it.height(height) else it.padding(vertical = 12.dp) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is a drawable resource id, drawn at 24 dp and tinted gunmetal whatever
            // colour the drawable has.
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = color_gunmetal)
            // The empty 8 dp box spaces the icon from the text.
            Box(Modifier.width(8.dp))
            // When [title] is null the placeholder is shown in [placeholderColor] instead. The
            // second ClickableTextViewField also treats an empty value as null, so "" shows the
            // placeholder. maxLines = 1 keeps the row at one line.
            Text(
                text = title ?: placeholder.orEmpty(),
                style = if (title != null) textStyle else textStyle.copy(color = placeholderColor),
                maxLines = 1,
            )
        }
        // The divider draws the underline that makes the box look like a field.
        Divider(color = color_cool_grey_two)
    }
}

/** Search-like box with the picture [pictureRes] and [title] or [placeholder]. */
@Composable
fun ClickableTextViewField(
    pictureRes: Int,
    title: String?,
    placeholder: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = TextViewBox(pictureRes, title, placeholder, modifier, null, RadissonHotelTheme.typography.body1, color_gray_label_style, onClick)

/** Search-like box [height] tall with [icon] and [value] or [placeholder]. */
@Composable
fun ClickableTextViewField(
    icon: Int,
    value: String?,
    placeholder: String,
    modifier: Modifier = Modifier,
    height: Dp,
    onClick: () -> Unit,
) = TextViewBox(icon, value?.takeIf { it.isNotEmpty() }, placeholder, modifier, height, RadissonHotelTheme.typography.body1, color_gray_label_style, onClick)

/** Search-like box with [icon] and [title], or [text] in [textColor] at [fontSize] when there is none. */
@Composable
fun ClickableTextViewField(
    icon: Int,
    title: String?,
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    textColor: Color = color_gray_label_style,
    onClick: () -> Unit,
) = TextViewBox(icon, title, text, modifier, null, RadissonHotelTheme.typography.body1.copy(fontSize = fontSize), textColor, onClick)

/** Search input with a search icon and the [placeholder]; it takes focus when [hasFocus]. */
@Composable
fun InputSearchField(
    placeholder: Int,
    hasFocus: Boolean,
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
) {
    // The text lives only in this saveable state. The caller hears of each change through
    // [onChange] but cannot set or clear the text.
    var text by rememberSaveable { mutableStateOf("") }
    // The requester is remembered so the same instance stays attached to the field through the
    // focusRequester modifier.
    val requester = remember { FocusRequester() }
    // Each edit updates the local text first and then reports it, so the field and the caller see
    // the same value.
    TextField(
        value = text,
        onValueChange = { text = it; onChange(it) },
        modifier = modifier.fillMaxWidth().focusRequester(requester),
        placeholder = { Text(stringResource(placeholder)) },
        leadingIcon = searchLeadingIcon,
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent),
    )
    // The effect restarts whenever [hasFocus] changes. It requests focus only when the flag is
    // true, and turning it false does not remove focus.
    LaunchedEffect(hasFocus) { if (hasFocus) requester.requestFocus() }
}

/** Outlined text field whose outline is [borderThickness] thick, focused or not. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlinedTextFieldWithBorderThickness(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    borderThickness: Dp = 1.dp,
) {
    // The one interaction source is shared by the text field and the decoration box, so focus seen
    // by the field sets the label and border colours.
    val interactionSource = remember { MutableInteractionSource() }
    // The text colour comes from [colors] for the current enabled state and goes into the text
    // style below.
    val textColor = colors.textColor(enabled).value
    // The field's height is fixed at the Material minimum. The decoration box draws label,
    // trailing icon and border, with the border built from [borderThickness];
    // VisualTransformation.None matches the field, which takes no transformation.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.height(TextFieldDefaults.MinHeight).padding(top = 8.dp),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.copy(color = textColor),
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        interactionSource = interactionSource,
        singleLine = true,
    ) { innerTextField ->
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            trailingIcon = trailingIcon,
            colors = colors,
            border = {
                OutlinedTextFieldBorder(enabled, isError, interactionSource, colors, TextFieldDefaults.OutlinedTextFieldShape, borderThickness)
            },
        )
    }
}
