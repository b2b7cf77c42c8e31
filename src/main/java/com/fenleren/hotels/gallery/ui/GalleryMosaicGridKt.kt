package com.fenleren.hotels.gallery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.Image

@Composable
private fun Horizontal360(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (image: Image, size: IntSize, offset: Offset) -> Unit
) {
    // first() throws NoSuchElementException on an empty list, so callers must pass at least one
    // image. Only that first image is drawn.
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
private fun VerticalVerticalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (image: Image, size: IntSize, offset: Offset) -> Unit,
) {
    ColumnOfRowAndSingle(images, imageId, transitionFinished, onSizeOffsetChanged, onClickImage)
}

@Composable
private fun HorizontalHorizontalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (image: Image, size: IntSize, offset: Offset) -> Unit,
) {
    // Uses the same layout as VerticalVerticalHorizontal, so a change to ColumnOfRowAndSingle
    // alters both patterns.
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
        // Needs at least three images; with fewer, this throws IndexOutOfBoundsException before
        // the column draws anything. Images past the third are never shown.
        val singleImage = images[2]

        // The indexing above guarantees that take(2) returns two images here.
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
