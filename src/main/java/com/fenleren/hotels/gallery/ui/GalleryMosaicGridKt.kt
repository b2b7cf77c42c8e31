/*
 * Lays out fixed mosaic arrangements of gallery images. Each arrangement picks which list
 * positions go where and hands each chosen image to GalleryMosaicGridItem. Every item gets the
 * same imageId, transitionFinished flag and both callbacks, so size, offset and click reports go
 * straight back to the caller. The three-image layouts read positions 0 to 2 directly and ignore
 * anything after them. HorizontalVerticalHorizontal holds one piece of state: the left column's
 * measured height, which an onSizeChanged listener writes and the right item reads on the next
 * recomposition.
 */
package com.fenleren.hotels.gallery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.Image

@Composable
internal fun Horizontal360(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (image: Image, size: IntSize, offset: Offset) -> Unit
) {
    // images.first() throws NoSuchElementException on an empty list; only the first image is
    // shown, at full width, and any others are ignored.
    GalleryMosaicGridItem(
        modifier = Modifier.fillMaxWidth(),
        image = images.first(),
        imageId = imageId,
        transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = { image, size, offset -> onClickImage(image, size, offset) }
    )
}

@Composable
internal fun VerticalVerticalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (image: Image, size: IntSize, offset: Offset) -> Unit,
) {
    // Uses the same layout as HorizontalHorizontalHorizontal, so both orientation combinations
    // render identically here.
    ColumnOfRowAndSingle(images, imageId, transitionFinished, onSizeOffsetChanged, onClickImage)
}

@Composable
internal fun HorizontalHorizontalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (image: Image, size: IntSize, offset: Offset) -> Unit,
) {
    ColumnOfRowAndSingle(images, imageId, transitionFinished, onSizeOffsetChanged, onClickImage)
}

// A row of the first two images above the third image at full width.
@Composable
private fun ColumnOfRowAndSingle(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (image: Image, size: IntSize, offset: Offset) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Needs at least three images, otherwise it throws IndexOutOfBoundsException; a fourth or
        // later image is never shown.
        val singleImage = images[2]

        // Images 0 and 1 form the top row, and the Column's 4.dp spacing separates that row from
        // the full-width third image below it.
        RowOfTwoImagesSameAR(
            images = images.take(2),
            imageId = imageId,
            transitionFinished,
            onSizeOffsetChanged = onSizeOffsetChanged,
            onClickImage = onClickImage
        )

        GalleryMosaicGridItem(
            modifier = Modifier.fillMaxWidth(),
            image = singleImage,
            imageId = imageId,
            transitionFinished,
            onSizeOffsetChanged = onSizeOffsetChanged,
            onClickImage = { image, size, offset -> onClickImage(image, size, offset) }
        )
    }
}

// Two horizontal images stacked on the left, one vertical image on the right whose height
// is capped at the measured height of the left column.
@Composable
internal fun HorizontalVerticalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit,
) {
    // Stays null until the left column is first measured, and null maps to Dp.Unspecified, so the
    // right item has no cap on that first pass; the write from onSizeChanged then triggers a
    // recomposition that applies the cap. Example: a left column 600 px tall at density 2.0
    // becomes a 300.dp height limit.
    var columnHeightInDps by remember { mutableStateOf<Dp?>(null) }
    // This one value is both the gap between the left and right halves and the vertical gap
    // between the two left images, so all spacing in this layout matches.
    val dividerWidthInDps = 4.dp
    // List order maps to positions: images 0 and 2 stack on the left and image 1 sits on the
    // right, so at least three images are required.
    val horizontalImages = listOf(images[0], images[2])
    val verticalImage = images[1]

    // The size listener is remembered with density as its key, so it is rebuilt when density
    // changes and its pixel-to-dp conversion stays correct.
    RowWithLeftAndRightComponent(
        modifier = Modifier.fillMaxWidth(),
        dividerWidth = dividerWidthInDps,
        leftComponent = {
            val density = LocalDensity.current
            val onLeftColumnSizeChanged = remember(density) {
                { size: IntSize ->
                    columnHeightInDps = with(density) { size.height.toDp() }
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .onSizeChanged(onLeftColumnSizeChanged),
                verticalArrangement = Arrangement.spacedBy(dividerWidthInDps)
            ) {
                // Each forwarding lambda is remembered with onClickImage as its key, so the
                // instance stays the same across recompositions until the caller passes a new
                // callback.
                horizontalImages.forEach { image ->
                    val onClickItemImage =
                        remember(onClickImage) { { image: Image, size: IntSize, position: Offset ->
                            onClickImage(image, size, position)
                        } }
                    GalleryMosaicGridItem(
                        modifier = Modifier,
                        image = image,
                        imageId = imageId,
                        transitionFinished = transitionFinished,
                        onSizeOffsetChanged = onSizeOffsetChanged,
                        onClickImage = onClickItemImage
                    )
                }
            }
        },
        rightComponent = {
            val onClickItemImage =
                remember(onClickImage) { { image: Image, size: IntSize, position: Offset ->
                    onClickImage(image, size, position)
                } }
            GalleryMosaicGridItem(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(max = columnHeightInDps ?: Dp.Unspecified),
                image = verticalImage,
                imageId = imageId,
                transitionFinished = transitionFinished,
                onSizeOffsetChanged = onSizeOffsetChanged,
                onClickImage = onClickItemImage,
                aspectRatioMatchHeightConstraint = true
            )
        },
    )
}
