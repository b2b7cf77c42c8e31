/*
 * Draws rounded pill-shaped chips and a horizontally scrolling row of them. RadissonChip holds all
 * of the styling, while ChipSelectable and ChipActionable only fix some of its parameters.
 * ChipsHorizontalList draws one ChipSelectable per item and marks the one equal to selectedItem.
 * When a chip is clicked, it first scrolls that chip fully into view and only then reports the new
 * selection. toRectWithPadding widens a chip's measured bounds so the scroll leaves a margin on
 * both sides.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import kotlinx.coroutines.launch

@Composable
fun RadissonChip(
    title: String,
    selected: Boolean,
    removeBorder: Boolean = false,
    selectedBackground: Color = RadissonHotelTheme.colors.gunmetal,
    trailingIcon: Int? = null,
    onClickTrailingIcon: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so anything it adds applies outside the rounded clip. The
    // same 28dp radius is reused for the border and the background so that all three outlines
    // match.
    val clip = modifier
        .clip(RoundedCornerShape(28.dp))
    // The bare Modifier adds nothing, so no border is drawn at all.
    val border = if (removeBorder) {
        Modifier
    } else {
        Modifier
            .border(
                1.dp,
                when {
                    // A selected chip's border has the same colour as its fill, so it blends in.
                    // Unselected chips get the light divider outline against their white fill.
                    selected -> selectedBackground
                    else -> RadissonHotelTheme.colors.gray_divider_lighter
                },
                RoundedCornerShape(28.dp),
            )
    }
    val backgroundColor = when {
        selected -> selectedBackground
        else -> RadissonHotelTheme.colors.white
    }
    // The modifier order is clip, border, background, then padding. Because padding comes last,
    // the background also covers the padded area around the text.
    Box(
        modifier = clip.then(border)
            .background(backgroundColor, RoundedCornerShape(28.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        val textStyle = when {
            selected -> RadissonHotelTheme.typography.subtitle2.bold
            else -> RadissonHotelTheme.typography.subtitle2
        }
        val textColor = when {
            // The text is white when selected and black on the white unselected background.
            selected -> RadissonHotelTheme.colors.white
            else -> RadissonHotelTheme.colors.black
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = textStyle,
                color = textColor,
                maxLines = 1,
            )
            // Drawn only when a drawable resource id is given. The icon is always tinted white,
            // whatever the selection state.
            trailingIcon?.let {
                Spacer(modifier = Modifier.width(8.dp))
                // Only this 20dp button fires onClickTrailingIcon; the rest of the chip has no
                // click handling here.
                IconButton(
                    modifier = Modifier.size(20.dp),
                    onClick = onClickTrailingIcon
                ) {
                    Icon(
                        painter = painterResource(trailingIcon),
                        contentDescription = null,
                        tint = RadissonHotelTheme.colors.white
                    )
                }
            }
        }
    }
}

/**
 * Adds no click behaviour of its own, so callers attach selection handling through modifier, as
 * ChipsHorizontalList does.
 */
@Composable
fun ChipSelectable(
    title: String,
    selected: Boolean,
    removeBorder: Boolean,
    selectedBackground: Color,
    modifier: Modifier = Modifier
) {
    RadissonChip(
        title = title,
        selected = selected,
        removeBorder = removeBorder,
        selectedBackground = selectedBackground,
        modifier = modifier,
    )
}

/**
 * Always drawn as selected, so it uses the default gunmetal fill with white text. The action is
 * reachable only through the trailing icon.
 */
@Composable
fun ChipActionable(
    title: String,
    trailingIcon: Int,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    RadissonChip(
        title = title,
        selected = true,
        trailingIcon = trailingIcon,
        onClickTrailingIcon = onAction,
        modifier = modifier,
    )
}

/**
 * Selection state belongs to the caller: this composable only reads selectedItem and asks for
 * changes through onItemSelected, which receives null when a chip is deselected.
 */
@Composable
fun <T> ChipsHorizontalList(
    items: List<T>,
    selectedItem: T?,
    onItemSelected: (T?) -> Unit,
    textProvider: (T) -> String,
    canUnselectItem: Boolean = true,
    removeBorder: Boolean = false,
    selectedBackground: Color = RadissonHotelTheme.colors.gunmetal,
    gradientPadding: Dp = 40.dp,
    horizontalPadding: Dp = 20.dp,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    val state = rememberLazyListState()
    // 16dp is converted to pixels with the current density. It is the extra margin kept on each
    // side of a chip when scrolling to it.
    val scrollToPadding = with(LocalDensity.current) { 16.dp.toPx() }

    GradientPaddingLayout(gradientPadding) {
        LazyRow(
            modifier
                .fillMaxWidth(),
            state,
            PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // An empty list still gets one fully transparent chip, so the row keeps a chip's
            // height instead of collapsing.
            if (items.isEmpty()) {
                // Invisible placeholder chip
                item {
                    ChipSelectable(
                        "",
                        false,
                        removeBorder,
                        selectedBackground,
                        Modifier.alpha(0.0f)
                    )
                }
            }
            // No keys are given, so items are tracked by position. Using remember(item) recreates
            // the requester and stored size when a different item lands in a slot.
            items(items) { item ->
                val scrollTo = remember(item) { BringIntoViewRequester() }
                // Stays IntSize.Zero until the first layout pass reports the chip's real size.
                var chipSize by remember(item) { mutableStateOf(IntSize.Zero) }
                val text = textProvider.invoke(item)
                val isSelected = item == selectedItem
                ChipSelectable(
                    text,
                    isSelected,
                    removeBorder,
                    selectedBackground,
                    Modifier
                        .onGloballyPositioned {
                            chipSize = it.size
                        }
                        .bringIntoViewRequester(scrollTo)
                        .clip(RoundedCornerShape(28.dp))
                        .clickable {
                            coroutineScope.launch {
                                // bringIntoView suspends until the scroll finishes, so
                                // onItemSelected runs afterwards. The rect is in the chip's own
                                // coordinates. For example, a 100×40 px chip with 42 px padding
                                // requests left -42, right 142, top 0, bottom 40.
                                scrollTo.bringIntoView(chipSize.toRectWithPadding(scrollToPadding))
                                // If canUnselectItem is true and the chip is already selected,
                                // null is passed to deselect it. Otherwise the item itself is
                                // passed, so with canUnselectItem false a repeat tap re-sends the
                                // same item.
                                onItemSelected(
                                    item.takeIf { !canUnselectItem || selectedItem != item }
                                )
                            }
                        }
                        .testId("itemChipList")
                )
            }
        }
    }
}

/**
 * Builds a rect at the origin with this size, then widens it horizontally by the padding on each
 * side; the vertical bounds stay as they are.
 */
fun IntSize.toRectWithPadding(chipScrollPadding: Float) = this.toSize()
    .toRect()
    .let {
        it.copy(
            left = it.left - chipScrollPadding,
            right = it.right + chipScrollPadding
        )
    }

@Preview
@Composable
fun PreviewChip() {
    // Preview of an unselected chip showing the cross icon, with an empty action.
    RadissonChip("Example", false, trailingIcon = R.drawable.ic_chip_cross, onClickTrailingIcon = {})
}
