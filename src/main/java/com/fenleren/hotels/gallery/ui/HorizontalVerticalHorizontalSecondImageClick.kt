/*
 * Passes each click straight to the callback given at construction, with image, size and offset
 * unchanged and no other work done.
 */
package com.fenleren.hotels.gallery.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.fenleren.hotels.common.domain.Image

internal class HorizontalVerticalHorizontalSecondImageClick(
    private val onClickImage: (Image, IntSize, Offset) -> Unit,
) : (Image, IntSize, Offset) -> Unit {
    override fun invoke(image: Image, size: IntSize, offset: Offset) {
        onClickImage(image, size, offset)
    }
}
