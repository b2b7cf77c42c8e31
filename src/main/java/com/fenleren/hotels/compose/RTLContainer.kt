/*
 * Forces right-to-left layout direction on everything composed inside the given content,
 * overriding the surrounding direction.
 */
package com.fenleren.hotels.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun RTLContainer(content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) { content() }
