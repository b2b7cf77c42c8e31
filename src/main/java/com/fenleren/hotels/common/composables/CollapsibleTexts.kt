/*
 * Renders a list of text items that collapse to a few lines and expand on tap, with read-more and
 * read-less labels. CollapsibleTextExpanding keeps a local copy of the state and draws each
 * visible item through ItemExpanding, which chooses plain or HTML text. After layout, each text
 * reports its line count and overflow back through a callback that updates firstItemIsOneLine and
 * showCollapseAction in the shared state. Taps on an item or a label flip collapsed, which changes
 * the maxLines handed down, and animateContentSize animates the resulting size change. HTML items
 * also keep their last layout so a tap position can be matched to a link annotation.
 */
package com.fenleren.hotels.common.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.fromHtml
import com.fenleren.hotels.common.extensions.removeTrailingSpaceLines
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun CollapsibleTextExpanding(
    state: CollapsibleItemsState,
    backgroundColor: Color,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    readMoreTextStyle: TextStyle = RadissonHotelTheme.typography.subtitle2.bold,
    maxLines: Int = 2,
    onLinkClick: ((linkUrl: String) -> Unit)? = null,
) {
    // The state is remembered keyed on state, so a different state passed on a later
    // recomposition replaces uiState. All changes go through copy().
    val uiState = remember(state) { mutableStateOf(state) }

    // A Box is used so the read-more label can be drawn over the bottom-right corner of the text
    // column rather than below it.
    Box(modifier = modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Items the state reports as hidden are skipped entirely, so they report no layout and
            // take part in no overflow detection.
            uiState.value.items.forEachIndexed { index, item ->
                if (uiState.value.isItemVisible(index)) {
                    // The layout callback feeds measurements back into uiState. Each write
                    // triggers a recomposition that can change lines and collapsed for every item.
                    ItemExpanding(item,
                            textStyle,
                            uiState.value.collapsed,
                            uiState.value.firstItemIsOneLine,
                            maxLines,
                            onLinkClick,
                            { lines, hasVisualOverflow ->
                                // A one-line first item and any overflow both change how the list is shown
                                if (index == 0 && lines == 1) {
                                    uiState.value = uiState.value.copy(firstItemIsOneLine = true)
                                }
                                // Any overflow, or merely reaching a third visible item (index 2
                                // or more), marks the list as collapsible. A list of three short
                                // items still gets the action even though none of them overflows.
                                if (hasVisualOverflow || index >= 2) {
                                    uiState.value = uiState.value.copy(showCollapseAction = true)
                                }
                            }) {
                        // Item taps are ignored while disabled. The labels instead rely on
                        // clickable(enabled).
                        if (uiState.value.enabled) {
                            uiState.value = uiState.value.copy(collapsed = !uiState.value.collapsed)
                        }
                    }
                }
            }
            // The read-less label sits inside the column, below the last item, aligned to the end.
            if (uiState.value.showReadLess) {
                ReadLessLabel(Modifier.align(Alignment.End), uiState.value.enabled, readMoreTextStyle) {
                    uiState.value = uiState.value.copy(collapsed = !uiState.value.collapsed)
                }
            }
        }

        if (uiState.value.showReadMore) {
            // The overlay height is the font size converted to dp. For example, 14.sp at a font
            // scale of 1 gives 14.dp, roughly one line of text.
            val lineHeightDp = with(LocalDensity.current) { textStyle.fontSize.toDp() }
            ReadMoreLabel(Modifier.align(Alignment.BottomEnd), backgroundColor, lineHeightDp, uiState.value.enabled, readMoreTextStyle) {
                uiState.value = uiState.value.copy(collapsed = !uiState.value.collapsed)
            }
        }
    }
}

/**
 * Lays out one item as an optional leading icon followed by text. It forwards layout and click
 * callbacks unchanged from the caller.
 */
@Composable
private fun ItemExpanding(
    item: CollapsibleItem,
    textStyle: TextStyle,
    collapsed: Boolean,
    firstItemIsOneLine: Boolean,
    maxLines: Int,
    onLinkClick: ((linkUrl: String) -> Unit)? = null,
    onTextLayout: (lines: Int, hasVisualOverflow: Boolean) -> Unit,
    onClick: () -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        item.drawableRes?.let {
            // The 4.dp top padding lines the icon up with the first text line, since the row
            // aligns its children to the top.
            Image(ImageVector.vectorResource(it), item.drawableDescription, Modifier.padding(top = 4.dp))
            Spacer(Modifier.width(8.dp))
        }
        // Once the first item has measured as a single line, every item collapses to 1 line
        // instead of maxLines. With maxLines = 2, all collapsed items then show one line each.
        val lines = if (firstItemIsOneLine) 1 else maxLines
        if (item.isHtml) {
            HtmlTextExpanding(item.text,
                    textStyle,
                    collapsed,
                    autoCompleteRelativeLinks = true,
                    colorUrl = RadissonHotelTheme.colors.default_hypertext_link,
                    lines,
                    onLinkClick = onLinkClick,
                    onTextLayout = onTextLayout,
                    onClick = onClick)
        } else {
            // Plain text gets no link handling, so any tap on it counts as an item click.
            SimpleTextExpanding(text = item.text, style = textStyle, collapsed, lines, onTextLayout = onTextLayout, onClick = onClick)
        }
    }
}

@Composable
private fun ReadLessLabel(
    modifier: Modifier,
    enabled: Boolean,
    textStyle: TextStyle,
    onClick: () -> Unit,
) {
    // The label toggles through clickable(enabled), so it does nothing while the state is
    // disabled.
    Label(
            R.string.weReadLess,
            modifier.clickable(enabled) { onClick() },
            style = textStyle,
    )
}

/**
 * Overlay placed at the bottom end of the text: a 64.dp gradient fading into backgroundColor,
 * followed by the label on a solid background that hides the text beneath it.
 */
@Composable
private fun ReadMoreLabel(
    modifier: Modifier,
    backgroundColor: Color,
    lineHeightDp: Dp,
    enabled: Boolean,
    textStyle: TextStyle,
    onClick: () -> Unit,
) {
    Row(modifier, verticalAlignment = Alignment.Bottom) {
        // The gradient runs from transparent to backgroundColor, so the text under it fades out
        // into the label instead of being cut off sharply.
        Spacer(
                Modifier
                        .width(64.dp)
                        .height(lineHeightDp)
                        .background(Brush.horizontalGradient(listOf(Color.Transparent, backgroundColor))))
        Label(
                R.string.weReadMore,
                Modifier.background(backgroundColor)
                        .padding(start = 12.dp)
                        .clickable(enabled) { onClick() },
                style = textStyle,
        )
    }
}

/**
 * Expanded text uses Int.MAX_VALUE lines, meaning no limit. Collapsed text uses the maxLines
 * chosen by ItemExpanding.
 */
@Composable
private fun SimpleTextExpanding(
    text: String,
    style: TextStyle,
    collapsed: Boolean,
    maxLines: Int,
    modifier: Modifier = Modifier,
    onTextLayout: (lines: Int, hasVisualOverflow: Boolean) -> Unit,
    onClick: () -> Unit,
) {
    val visualLines = if (collapsed) maxLines else Int.MAX_VALUE
    // clickable here is always enabled; whether a tap toggles anything is decided by the onClick
    // the caller passes in.
    Text(text = text,
            modifier = modifier.fillMaxWidth()
                    .animateContentSize()
                    .clickable(onClick = onClick),
            style = style,
            maxLines = visualLines,
            onTextLayout = { onTextLayout(it.lineCount, it.hasVisualOverflow) },
    )
}

@Composable
private fun HtmlTextExpanding(
    text: String,
    style: TextStyle,
    collapsed: Boolean,
    autoCompleteRelativeLinks: Boolean,
    colorUrl: Color,
    maxLines: Int,
    modifier: Modifier = Modifier,
    withLinks: Boolean = true,
    onLinkClick: ((linkUrl: String) -> Unit)? = null,
    onTextLayout: (lines: Int, hasVisualOverflow: Boolean) -> Unit,
    onClick: () -> Unit,
) {
    // The HTML is converted with links coloured by colorUrl and trailing blank lines removed. The
    // annotations it carries are what the tap handler looks up.
    val str = text.fromHtml(withLinks, autoCompleteRelativeLinks).removeTrailingSpaceLines().toAnnotatedString(colorUrl)
    val uriHandler = LocalUriHandler.current
    // Holds the latest layout so a tap position can be turned into a character offset. Until the
    // first layout arrives it is null, and taps are ignored.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val visualLines = if (collapsed) maxLines else Int.MAX_VALUE
    Text(text = str,
            modifier = modifier.fillMaxWidth()
                    .animateContentSize()
                    .pointerInput(str, onLinkClick, uriHandler) {
                        detectTapGestures { pos ->
                            textLayoutResult.value?.let {
                                // A zero-length range at this offset returns only the annotations
                                // that cover the tapped character.
                                val offset = it.getOffsetForPosition(pos)
                                // Taps on a url annotation open the link, any other tap counts as a click
                                str.getStringAnnotations(offset, offset).firstOrNull()?.let { range ->
                                    if (range.tag == "url") {
                                        // openUri runs only when onLinkClick is null, because
                                        // invoke returns Unit, which is never null.
                                        onLinkClick?.invoke(range.item) ?: uriHandler.openUri(range.item)
                                    } else {
                                        // Non-url annotations fall through to a normal item click,
                                        // the same as text with no annotation at all.
                                        onClick()
                                    }
                                } ?: onClick()
                            }
                        }
                    },
            style = style,
            maxLines = visualLines,
            onTextLayout = {
                onTextLayout(it.lineCount, it.hasVisualOverflow)
                textLayoutResult.value = it
            },
    )
}
