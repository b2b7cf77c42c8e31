package com.fenleren.hotels.designsystem.components.small

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Vertical gap between the children of a Column. */
@Composable
fun ColumnScope.Spacer(height: Dp) = androidx.compose.foundation.layout.Spacer(Modifier.height(height))

/** Horizontal gap between the children of a Row. */
@Composable
fun RowScope.Spacer(width: Dp) = androidx.compose.foundation.layout.Spacer(Modifier.width(width))
