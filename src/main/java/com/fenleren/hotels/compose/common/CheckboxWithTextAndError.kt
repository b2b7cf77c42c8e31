/*
 * Draws a checkbox row: a themed box, a label that may hold tappable link spans, and an optional
 * mandatory-field error under the label. The state-backed entry point resolves null styles and
 * colours to theme defaults and hands off to the stateless row. The row draws the checkbox through
 * the themed box composable and the label through CheckboxText. The row never stores the checked
 * value: the box, the label and the row each report the inverse of the current value to one
 * callback, and the caller must feed the new value back for anything to change. A list extension
 * checks whether every mandatory checkbox state is ticked.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.components.ClickableSubTextList
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.getAnnotatedStringWithMultipleAnnotations
import com.fenleren.hotels.labels.presentation.label

/**
 * Connects a CheckboxComponentState to the stateless row. Toggles reach the state object through
 * its onCheckChanged reference, and showError on that object decides whether the error line
 * appears.
 */
@Composable
fun RadissonCheckboxComponent(
    checkboxComponentState: CheckboxComponentState,
    checkBoxText: String,
    modifier: Modifier = Modifier,
    errorText: String = label(id = R.string.coThisFieldIsMandatory),
    clickableLinkTexts: List<LinkTextModel> = listOf(),
    clickableLinkTextSpanStyle: SpanStyle? = null,
    borderColorChecked: Color = RadissonHotelTheme.colors.checkBoxPrimary,
    boxColorChecked: Color = RadissonHotelTheme.colors.checkBoxPrimary,
    textColor: Color? = null
) {

    val isChecked = checkboxComponentState.isChecked
    val isError = checkboxComponentState.showError

    // This medium-weight span style is the fallback when no link style is given. Because a
    // non-null style is always passed on, CheckboxText's own bold fallback is never used when
    // called from here.
    val defaultClickableTextSpanStyle = SpanStyle(
        color = RadissonHotelTheme.colors.rusty_red,
        fontWeight = FontWeight.Medium
    )

    val style = if (clickableLinkTextSpanStyle == null) {
        defaultClickableTextSpanStyle
    } else {
        clickableLinkTextSpanStyle
    }

    // The text style is always the theme's checkboxText, so CheckboxText's subtitle3 fallback is
    // also never reached on this path.
    val defaultTextStyle = RadissonHotelTheme.typography.checkboxText

    // A null textColor becomes the theme's gray label colour.
    val defaultTextColor = if (textColor == null) {
        RadissonHotelTheme.colors.gray_label_style
    } else {
        textColor
    }

    CheckboxWithTextAndError(
        isChecked = isChecked,
        checkBoxText = checkBoxText,
        modifier = modifier,
        isError = isError,
        errorText = errorText,
        clickableLinkTexts = clickableLinkTexts,
        clickableLinkTextSpanStyle = style,
        textStyle = defaultTextStyle,
        textColor = defaultTextColor,
        borderColorChecked = borderColorChecked,
        boxColorChecked = boxColorChecked,
        onCheckedChange = checkboxComponentState::onCheckChanged
    )
}

/**
 * Stateless: isChecked is read as a snapshot, and each tap target calls
 * onCheckedChange(!isChecked). With isChecked = false, a tap anywhere reports true; if the caller
 * ignores it, the box stays unchecked.
 */
@Composable
fun CheckboxWithTextAndError(
    isChecked: Boolean,
    checkBoxText: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    errorText: String = label(id = R.string.coThisFieldIsMandatory),
    clickableLinkTexts: List<LinkTextModel> = listOf(),
    clickableLinkTextSpanStyle: SpanStyle? = null,
    textStyle: TextStyle? = null,
    textColor: Color = RadissonHotelTheme.colors.black,
    borderColorUnchecked: Color = RadissonHotelTheme.colors.checkBoxUnchecked,
    borderColorChecked: Color = RadissonHotelTheme.colors.checkBoxPrimary,
    boxColorUnchecked: Color = RadissonHotelTheme.colors.checkBoxSecondary,
    boxColorChecked: Color = RadissonHotelTheme.colors.checkBoxPrimary,
    checkmarkColor: Color = RadissonHotelTheme.colors.checkBoxSecondary,
    onCheckedChange: (Boolean) -> Unit
) {

    // padding is applied before clickable, so the 4dp strips above and below lie outside the tap
    // area.
    Row(
        modifier = modifier
            .padding(vertical = 4.dp)
            .clickable { onCheckedChange.invoke(!isChecked) },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box handles its own taps and reports the same inverse value as the row, so one tap
        // on the box causes exactly one callback.
        RadissonCheckbox(
            isChecked = isChecked,
            borderColorUnchecked = borderColorUnchecked,
            borderColorChecked = borderColorChecked,
            boxColorUnchecked = boxColorUnchecked,
            boxColorChecked = boxColorChecked,
            checkmarkColor = checkmarkColor,
            onCheckedChange = { onCheckedChange.invoke(!isChecked) }
        )
        Column {
            CheckboxText(
                clickableLinkTexts = clickableLinkTexts,
                checkBoxText = checkBoxText,
                textStyle = textStyle,
                textColor = textColor,
                clickableLinkTextSpanStyle = clickableLinkTextSpanStyle,
                onTextClick = { onCheckedChange.invoke(!isChecked) }
            )
            // The 4dp spacer is added whenever isError is true, even if ErrorText then draws
            // nothing for an empty message.
            if (isError) {
                Spacer(Modifier.height(4.dp))
                ErrorText(true, errorText)
            }
        }
    }
}

@Composable
private fun ErrorText(isError: Boolean, errorText: String) {
    // Both conditions must hold; an empty errorText shows no text at all.
    if (isError && errorText.isNotEmpty()) {
        Text(
            text = errorText,
            modifier = Modifier.testId("ErrorTextMandatory"),
            style = RadissonHotelTheme.typography.error
        )
    }
}

/**
 * Draws the label as annotated, link-aware text when links are given, and as plain tappable text
 * otherwise. Both paths force textColor over whatever colour the style carries.
 */
@Composable
private fun CheckboxText(
    clickableLinkTexts: List<LinkTextModel> = listOf(),
    checkBoxText: String,
    textStyle: TextStyle? = null,
    textColor: Color,
    clickableLinkTextSpanStyle: SpanStyle?,
    onTextClick: () -> Unit = {}
) {
    if (clickableLinkTexts.isNotEmpty()) {
        val clickableTextList = clickableLinkTexts.map { it.text }.ifEmpty { listOf("") }
        val defaultClickableTextSpanStyle = SpanStyle(
            color = RadissonHotelTheme.colors.rusty_red,
            fontWeight = FontWeight.Bold
        )

        val style = if (clickableLinkTextSpanStyle == null) {
            defaultClickableTextSpanStyle
        } else {
            clickableLinkTextSpanStyle
        }
        // The full label and the list of link texts are passed together with the chosen span style
        // to build the annotated label.
        val annotatedString = getAnnotatedStringWithMultipleAnnotations(
            fullString = checkBoxText,
            subTexts = clickableTextList,
            targetStyle = style
        )

        val defaultTextStyle = RadissonHotelTheme.typography.subtitle3

        val finalTextStyle =
            if (textStyle == null) defaultTextStyle else textStyle
        // copy keeps the rest of the style and replaces only the colour, so a caller's textStyle
        // colour is always overridden by textColor.
        val colorChangeTextStyle = finalTextStyle.copy(color = textColor)

        // Texts and links are mapped from the same list, so the entry at index i of one matches
        // the entry at index i of the other. With links [A, B], the second styled span is meant to
        // run B.
        val clickActions = clickableLinkTexts.map { it.link }.takeIf { it.isNotEmpty() }

        // A tap on the label outside a link toggles the checkbox through onTextClick; the link
        // actions are handed over as the sub-text handlers.
        ClickableSubTextList(
            annotatedString = annotatedString,
            style = colorChangeTextStyle,
            onFullTextClicked = onTextClick,
            onSubTextClicks = clickActions ?: listOf({})
        )
    } else {
        // The Text has its own clickable, so it takes the tap before the row does. Both handlers
        // run the same toggle, so one tap still causes a single callback.
        Text(
            text = checkBoxText,
            modifier = Modifier.clickable { onTextClick() },
            style = if (textStyle == null)
                RadissonHotelTheme.typography.subtitle3.copy(color = textColor)
            else
                textStyle.copy(color = textColor)
        )
    }
}


/**
 * A 16dp Material checkbox whose colours follow isChecked. The enabled and ToggleableState
 * arguments of the colour callbacks are ignored, so a disabled box looks like an enabled one.
 */
@Composable
fun RadissonCheckbox(
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    borderColorUnchecked: Color = RadissonHotelTheme.colors.checkBoxUnchecked,
    borderColorChecked: Color = RadissonHotelTheme.colors.checkBoxPrimary,
    boxColorUnchecked: Color = RadissonHotelTheme.colors.checkBoxSecondary,
    boxColorChecked: Color = RadissonHotelTheme.colors.checkBoxPrimary,
    checkmarkColor: Color = RadissonHotelTheme.colors.checkBoxSecondary,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Box(modifier = modifier.size(16.dp)) {

        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            interactionSource = interactionSource,
            colors = object : CheckboxColors {
                @Composable
                override fun borderColor(
                    enabled: Boolean,
                    state: ToggleableState
                ): State<Color> {
                    // animateColorAsState fades between the two border colours when isChecked
                    // flips, instead of switching them at once.
                    return animateColorAsState(
                        if (isChecked)
                            borderColorChecked
                        else
                            borderColorUnchecked
                    )
                }

                @Composable
                override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
                    return animateColorAsState(
                        if (isChecked)
                            boxColorChecked
                        else
                            boxColorUnchecked
                    )
                }

                @Composable
                override fun checkmarkColor(state: ToggleableState): State<Color> {
                    // The checkmark colour is the same in every state.
                    return animateColorAsState(checkmarkColor)
                }
            }
        )
    }
}

/**
 * Preview of a checked row in the error state, with white text on dark gray.
 */
@Preview(showBackground = false)
@Composable
fun PreviewComposableCheckbox() {
    CheckboxWithTextAndError(
        isChecked = true,
        checkBoxText = "hello this is alex sample",
        modifier = Modifier.background(color = Color.DarkGray),
        isError = true,
        textColor = RadissonHotelTheme.colors.white,
        onCheckedChange = {}
    )
}

/**
 * Same as the checked preview but unchecked, to compare box and border colours.
 */
@Preview(showBackground = false)
@Composable
fun PreviewComposableCheckboxUnchecked() {
    CheckboxWithTextAndError(
        isChecked = false,
        checkBoxText = "hello this is alex sample",
        modifier = Modifier.background(color = Color.DarkGray),
        isError = true,
        textColor = RadissonHotelTheme.colors.white,
        onCheckedChange = {}
    )
}

/**
 * Renders the checked, error row under the ar locale.
 */
@Preview(showBackground = false, locale = "ar")
@Composable
fun PreviewComposableCheckboxArab() {
    CheckboxWithTextAndError(
        isChecked = true,
        checkBoxText = "hello this is alex sample",
        modifier = Modifier.background(color = Color.DarkGray),
        isError = true,
        textColor = RadissonHotelTheme.colors.white,
        onCheckedChange = {}
    )
}


/**
 * Returns true when the list has no mandatory entries (an empty list included) or when every
 * mandatory entry is checked. Example: [mandatory checked, optional unchecked] gives true;
 * [mandatory unchecked, mandatory checked] gives false.
 */
fun List<CheckboxComponentState>.areAllMandatoryChecked(): Boolean {
    val mandatoryList = this.filter { it.isMandatory }
    return mandatoryList.isEmpty() || mandatoryList.all { it.isChecked }
}
