package com.fenleren.hotels.gallery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Reading value during composition subscribes the caller, so a later write through a setter
 * recomposes it.
 */
private fun getGalleryMosaicGridItemFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setGalleryMosaicGridItemFlag(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun getGalleryMosaicGridItemSize(state: MutableState<IntSize>): IntSize {
    return state.value
}

private fun setGalleryMosaicGridItemSize(state: MutableState<IntSize>, l: IntSize) {
    state.value = l
}

private fun getGalleryMosaicGridItemOffset(state: MutableState<Offset>): Offset {
    return state.value
}

private fun setGalleryMosaicGridItemOffset(state: MutableState<Offset>, l: Offset) {
    state.value = l
}

// Lays out the two components side by side, separated by dividerWidth.
@Composable
private fun RowWithLeftAndRightComponent(
    modifier: Modifier = Modifier,
    dividerWidth: Dp = 4.dp,
    leftComponent: @Composable RowScope.() -> Unit,
    rightComponent: @Composable RowScope.() -> Unit
) {
    // spacedBy puts dividerWidth only between the two children, never before the first or after
    // the last; Top aligns children of unequal height at their top edges.
    androidx.compose.foundation.layout.Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dividerWidth),
        verticalAlignment = Alignment.Top
    ) {
        // Call order decides placement: leftComponent goes on the start side, so in a
        // right-to-left layout direction it appears on the right.
        leftComponent()
        rightComponent()
    }
}

internal fun horizontalVerticalHorizontalSetDp(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

internal fun verticalHorizontalHorizontalSetDp(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

internal fun verticalVerticalVerticalSetDp(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

private fun verticalVerticalVerticalSetDpAlt(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

internal fun verticalVerticalSetDp(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

private fun verticalVerticalSetDpAlt(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}
