package com.fenleren.hotels.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Empty square of [size], for gaps outside a Row or Column. */
@Composable
fun Spacer(size: Dp) = androidx.compose.foundation.layout.Spacer(Modifier.size(size))

/** Empty square of [space], after [modifier]. */
@Composable
fun Spacer(space: Dp, modifier: Modifier = Modifier) =
    androidx.compose.foundation.layout.Spacer(modifier.size(space))

/** Empty box [height] tall and [width] wide, outside a Column. */
@Composable
fun Spacer(height: Dp, width: Dp = 0.dp) =
    androidx.compose.foundation.layout.Spacer(Modifier.height(height).width(width))

/** Vertical gap between the children of a Column. */
@Composable
fun ColumnScope.Spacer(height: Dp) = androidx.compose.foundation.layout.Spacer(Modifier.height(height))

/** Horizontal gap between the children of a Row. */
@Composable
fun RowScope.Spacer(width: Dp) = androidx.compose.foundation.layout.Spacer(Modifier.width(width))

/** The receiver as a gap: 12.dp.Spacer(). */
@JvmName("spacerOfDp")
@Composable
fun Dp.Spacer() = Spacer(size = this)
