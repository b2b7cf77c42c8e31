/*
 * Renders a list of text items, some plain and some with annotated links, that start clipped to a
 * line limit and switch between collapsed and expanded on tap. DSCollapsibleTextExpanding keeps a
 * local copy of CollapsibleItemsState and replaces it with copies as item layouts report their
 * line count and overflow. Those copies set firstItemIsOneLine and showCollapseAction, and the
 * state's isItemVisible, showReadMore and showReadLess decide which items and labels are drawn.
 * ItemExpanding picks SimpleTextExpanding or HtmlTextExpanding for each item, and both pass their
 * layout results back up through the same callback.
 */
package com.fenleren.hotels.designsystem.components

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold

@Composable
fun DSCollapsibleTextExpanding(
    state: CollapsibleItemsState,
    backgroundColor: Color,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    readMoreTextStyle: TextStyle = RadissonHotelTheme.typography.subtitle2.bold,
    maxLines: Int = 2,
    onLinkClick: ((url: String)->Unit)? = null,
) {
    // The state is remembered keyed on state, so a different state passed on later recompositions
    // replaces uiState. The label texts still read from state directly.
    var uiState by remember(state) { mutableStateOf(state) }

    Box(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The layout callback only sets flags to true and never back to false, so they stay
            // set until a different state is passed in. The third item (index 2) sets
            // showCollapseAction even if it does not overflow. If item 0 lays out in exactly one
            // line, firstItemIsOneLine becomes true and every item is then clipped to one line
            // while collapsed.
            uiState.items.forEachIndexed { index, item ->
                if (uiState.isItemVisible(index))
                    ItemExpanding(
                        item = item,
                        style = textStyle,
                        collapsed = uiState.collapsed,
                        firstItemIsOneLine = uiState.firstItemIsOneLine,
                        maxLines = maxLines,
                        onLinkClick = onLinkClick,
                        onTextLayout = { lineCount, hasVisualOverflow ->
                            if (index == 0 && lineCount == 1)
                                uiState = uiState.copy(firstItemIsOneLine = true)
                            if (hasVisualOverflow || index >= 2)
                                uiState = uiState.copy(showCollapseAction = true)
                        },
                        onClick = { if (uiState.enabled) uiState = uiState.copy(collapsed = !uiState.collapsed) }
                    )
            }
            // The read-less label sits inside the Column, right-aligned under the last item, so it
            // adds its own row below the text.
            if (uiState.showReadLess)
                ReadLessLabel(
                    modifier = Modifier.align(Alignment.End),
                    enabled = uiState.enabled,
                    style = readMoreTextStyle,
                    text = state.textReadLess,
                    onClick = { uiState = uiState.copy(collapsed = !uiState.collapsed) }
                )
        }
        // The read-more label is a child of the Box, not the Column, and is aligned BottomEnd, so
        // it is drawn over the last visible line instead of taking a row. Its height is the font
        // size in dp: 16.sp with a font scale of 1 gives 16.dp.
        if (uiState.showReadMore)
            ReadMoreLabel(
                modifier = Modifier.align(Alignment.BottomEnd),
                backgroundColor = backgroundColor,
                lineHeight = with(LocalDensity.current) { textStyle.fontSize.toDp() },
                enabled = uiState.enabled,
                style = readMoreTextStyle,
                text = state.textReadMore,
                onClick = { uiState = uiState.copy(collapsed = !uiState.collapsed) }
            )
    }
}

/**
 * Lays out one item as an optional icon followed by its text, and forwards the collapse state,
 * layout callback and clicks to the text composable.
 */
@Composable
private fun ItemExpanding(
    item: CollapsibleItem,
    style: TextStyle,
    collapsed: Boolean,
    firstItemIsOneLine: Boolean,
    maxLines: Int,
    onLinkClick: ((url: String)->Unit)? = null,
    onTextLayout: (lineCount: Int, hasVisualOverflow: Boolean) -> Unit,
    onClick: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        // The icon gets 4.dp of top padding to line up with the first text line, followed by an
        // 8.dp gap before the text.
        item.drawableRes?.let {
            Image(
                ImageVector.vectorResource(it),
                item.drawableDescription,
                modifier = Modifier.padding(top = 4.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // This shadows the parameter: once the first item is known to be one line, a limit of 1 is
        // passed instead of the caller's maxLines.
        val maxLines = if (!firstItemIsOneLine) maxLines else 1
        if (item.isHtml)
            HtmlTextExpanding(
                text = item.text,
                style = style,
                collapsed = collapsed,
                autoCompleteRelativeLinks = true,
                colorUrl = RadissonHotelTheme.colors.default_hypertext_link,
                maxLines = maxLines,
                onLinkClick = onLinkClick,
                onTextLayout = onTextLayout,
                onClick = onClick
            )
        else
            SimpleTextExpanding(
                text = item.text,
                style = style,
                collapsed = collapsed,
                maxLines = maxLines,
                onTextLayout = onTextLayout,
                onClick = onClick
            )
    }
}

@Composable
private fun ReadLessLabel(modifier: Modifier, enabled: Boolean, style: TextStyle, text: String, onClick: () -> Unit) {
    // The label's onClick fires only while enabled is true, because clickable is disabled
    // otherwise.
    Text(
        text = text,
        modifier = modifier
            .clickable(onClick = onClick, enabled = enabled),
        style = style,
    )
}

@Composable
private fun ReadMoreLabel(modifier: Modifier, backgroundColor: Color, lineHeight: Dp, enabled: Boolean, style: TextStyle, text: String, onClick: () -> Unit) {
    Row(modifier = modifier, verticalAlignment = Alignment.Bottom) {
        // A 64.dp strip fades from transparent to the background colour, so the clipped text under
        // it fades out before the label.
        Spacer(
            modifier = Modifier
                .width(64.dp)
                .height(lineHeight)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color.Transparent,
                            backgroundColor
                        )
                    )
                )
        )
        // The solid background behind the label hides the overlaid text. Because padding comes
        // before clickable in the chain, the 12.dp start padding is drawn in the background colour
        // but is not part of the tap area.
        Text(
            text = text,
            modifier = Modifier
                .background(backgroundColor)
                .padding(start = 12.dp)
                .clickable(onClick = onClick, enabled = enabled),
            style = style,
        )
    }
}

@Composable
private fun SimpleTextExpanding(
    text: AnnotatedString,
    style: TextStyle,
    collapsed: Boolean,
    maxLines: Int,
    modifier: Modifier = Modifier,
    onTextLayout: (lineCount: Int, hasVisualOverflow: Boolean) -> Unit,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .clickable(onClick = onClick),
        maxLines = if (!collapsed) Int.MAX_VALUE else maxLines,
        onTextLayout = { onTextLayout(it.lineCount, it.hasVisualOverflow) },
        style = style,
    )
}

@Composable
private fun HtmlTextExpanding(
    text: AnnotatedString,
    style: TextStyle,
    collapsed: Boolean,
    autoCompleteRelativeLinks: Boolean,
    colorUrl: Color,
    maxLines: Int,
    modifier: Modifier = Modifier,
    withLinks: Boolean = true,
    onLinkClick: ((url: String)->Unit)? = null,
    onTextLayout: (lineCount: Int, hasVisualOverflow: Boolean) -> Unit,
    onClick: () -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    // Holds the latest layout so the tap handler can map a touch position to a character offset.
    // Taps that arrive before the first layout do nothing.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .pointerInput(text, onLinkClick, uriHandler) {
                // pointerInput is keyed on text, onLinkClick and uriHandler, so the tap detector
                // restarts when any of them changes. getStringAnnotations(offset, offset) returns
                // the annotations that cover the tapped character, and only the first of them is
                // checked.
                detectTapGestures(onTap = { position ->
                    layoutResult.value?.let { layout ->
                        val offset = layout.getOffsetForPosition(position)
                        // A tap on a "url" annotation opens the link, any other tap acts as a click
                        text.getStringAnnotations(offset, offset).firstOrNull()?.let { range ->
                            if (range.tag == "url") {
                                // When onLinkClick is null, the safe call yields null and the
                                // elvis operator opens the URL through uriHandler. When it is set,
                                // invoke returns Unit, which is not null, so uriHandler is
                                // skipped.
                                onLinkClick?.invoke(range.item) ?: uriHandler.openUri(range.item)
                            } else onClick()
                        } ?: onClick()
                    }
                })
            },
        maxLines = if (!collapsed) Int.MAX_VALUE else maxLines,
        onTextLayout = {
            onTextLayout(it.lineCount, it.hasVisualOverflow)
            layoutResult.value = it
        },
        style = style,
    )
}
