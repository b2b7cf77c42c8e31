package com.fenleren.hotels.gallery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.Image

/**
 * Requires at least three images and throws IndexOutOfBoundsException otherwise; any images after
 * the third are ignored.
 */
@Composable
private fun VerticalHorizontalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // Stays null until the right column is first measured, so the first frame lays out the
    // vertical image without a height cap.
    val columnHeightInDps = remember { mutableStateOf<Dp?>(null) }
    // The same gap is used between the two columns and between the stacked images, so the edges
    // line up.
    val dividerWidth = 4.dp
    // images[0] -> begin with the vertical image
    val verticalImage = images[0]

    // images[1] & images[2]
    val horizontalImages = listOf(images[1], images[2])

    // Both sides use weight 1f, so each takes half of the width left after the spacing.
    RowWithLeftAndRightComponent(
        modifier = Modifier.fillMaxWidth(),
        spacing = dividerWidth,
        left = {
            // Vertical image, its height is capped at the measured height of the right column
            // Width is measured based on half of the parent size
            val modifier = Modifier
                .weight(1f)
                .heightIn(
                    max = columnHeightInDps.value ?: Dp.Unspecified
                )

            GalleryMosaicGridItem(
                modifier = modifier,
                image = verticalImage,
                imageId = imageId,
                transitionFinished = transitionFinished,
                expandToFillMaxHeight = true,
                onSizeOffsetChanged = onSizeOffsetChanged,
                onClickImage = onClickImage)
        },
        right = {
            // Lambda to notify size changes of this column, it's going to be used with the modifier
            val heightListener = remember {
                { size: IntSize ->
                    columnHeightInDps.value = size.height.dp
                }
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .onSizeChanged(heightListener),
                verticalArrangement = Arrangement.spacedBy(dividerWidth),
                horizontalAlignment = Alignment.Start) {

                // The two stacked images plus one gap set the height cap for the left image.
                horizontalImages.forEach {
                    GalleryMosaicGridItem(
                        modifier = Modifier,
                        image = it,
                        imageId = imageId,
                        transitionFinished = transitionFinished,
                        onSizeOffsetChanged = onSizeOffsetChanged,
                        onClickImage = onClickImage)
                }
            }
        })
}
