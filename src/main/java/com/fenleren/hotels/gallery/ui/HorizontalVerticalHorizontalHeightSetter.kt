/*
 * Keeps a column's height state in step with a measured layout size.
 */
package com.fenleren.hotels.gallery.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.extensions.toDp

internal class HorizontalVerticalHorizontalHeightSetter(
    private val columnHeightInDps: MutableState<Dp>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Width is ignored, and writing the MutableState makes Compose recompose whatever reads
        // this height.
        columnHeightInDps.value = size.height.toDp().dp
    }
}
