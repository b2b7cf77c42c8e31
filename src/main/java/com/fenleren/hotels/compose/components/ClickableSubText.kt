/*
 * Composables that render a text where one part, or several parts, react to clicks apart from the
 * rest. The two overloads that take string resource ids resolve them with label and hand off to
 * the String/String overload. That overload builds the annotated string and routes each click by
 * looking for a "url" annotation at the tapped offset. ClickableSubTextList skips the building
 * step: it takes a ready annotated string and picks a handler from a list by the annotation's
 * item.
 */
package com.fenleren.hotels.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.fenleren.hotels.compose.theme.color_rusty_red
import com.fenleren.hotels.labels.presentation.getAnnotatedStringClickable
import com.fenleren.hotels.labels.presentation.label

/**
 * Resolves both resource ids through label and forwards every other argument unchanged.
 */
@Composable
fun ClickableSubText(
    @StringRes text: Int,
    @StringRes subText: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    subTextStyle: SpanStyle = SpanStyle(
        color = color_rusty_red,
        fontWeight = FontWeight.Bold
    ),
    onFullTextClicked: () -> Unit = {},
    onSubTextClick: (String) -> Unit
) {
    ClickableSubText(
        text = label(id = text),
        subText = label(id = subText),
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        subTextStyle = subTextStyle,
        onFullTextClicked = onFullTextClicked,
        onSubTextClick = onSubTextClick
    )
}

/**
 * Same as above, but the main text is already a String, so only subText is resolved through label.
 */
@Composable
fun ClickableSubText(
    text: String,
    @StringRes subText: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    subTextStyle: SpanStyle = SpanStyle(
        color = color_rusty_red,
        fontWeight = FontWeight.Bold
    ),
    onFullTextClicked: () -> Unit = {},
    onSubTextClick: (String) -> Unit
) {
    ClickableSubText(
        text = text,
        subText = label(id = subText),
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        subTextStyle = subTextStyle,
        onFullTextClicked = onFullTextClicked,
        onSubTextClick = onSubTextClick
    )
}

@Composable
fun ClickableSubText(
    text: String,
    subText: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    subTextStyle: SpanStyle = SpanStyle(
        color = color_rusty_red,
        fontWeight = FontWeight.Bold
    ),
    onFullTextClicked: () -> Unit = {},
    onSubTextClick: (String) -> Unit
) {
    // Keyed on text, subText and subTextStyle, so a change to any of them rebuilds the string.
    val annotatedString = remember(text, subText, subTextStyle) {
        // A plain substring check is case-sensitive, so "Read terms" with subText "Terms" takes
        // the else branch.
        if (text.contains(subText)) {
            getAnnotatedStringClickable(text, subText, subTextStyle)
        } else {
            // This string carries no annotations, so every click on it reaches onFullTextClicked.
            buildAnnotatedString {
                append(text)
            }
        }
    }

    // The click lambda reads the same remembered annotatedString, so the offsets it checks match
    // the text on screen.
    ClickableText(
        modifier = modifier,
        text = annotatedString,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onClick = { offset ->
            val annotation = annotatedString
                .getStringAnnotations("url", offset, offset)
                .firstOrNull()

            if (annotation != null) {
                // The handler receives the subText string itself, not the annotation's item, so
                // callers can tell which span was clicked when several use this handler.
                onSubTextClick(subText)
            } else {
                // Any offset not covered by a "url" annotation counts as a click on the whole
                // text, including the case where subText was not found.
                onFullTextClicked()
            }
        }
    )
}

/**
 * The caller builds annotatedString, and each "url" annotation's item must be a decimal index into
 * onSubTextClicks.
 */
@Composable
fun ClickableSubTextList(
    annotatedString: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onFullTextClicked: () -> Unit = {},
    onSubTextClicks: List<() -> Unit>
) {
    ClickableText(
        modifier = modifier,
        text = annotatedString,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onClick = { offset ->
            val annotation = annotatedString
                .getStringAnnotations("url", offset, offset)
                .firstOrNull()

            if (annotation != null) {
                // The annotation item holds the index of the click handler to call
                val indexUrl = annotation.item.toInt()
                // The item must parse as an Int inside the list's range. For example, item "1"
                // calls the second handler. A non-numeric item or an index past the end throws
                // instead of calling any handler.
                onSubTextClicks[indexUrl]()
            } else {
                // Clicks outside every "url" span fall back to the whole-text handler, which does
                // nothing by default.
                onFullTextClicked()
            }
        }
    )
}
