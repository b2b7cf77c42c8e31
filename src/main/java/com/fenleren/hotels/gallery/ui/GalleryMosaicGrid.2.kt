package com.fenleren.hotels.gallery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.Image

@Composable
private fun HorizontalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    RowOfTwoImagesSameAR(
        images = images,
        imageId = imageId,
        transitionFinished = transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = onClickImage
    )
}

@Composable
private fun VerticalVertical(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // Same delegation as HorizontalHorizontal, so any change to RowOfTwoImagesSameAR affects both
    // pairings.
    RowOfTwoImagesSameAR(
        images = images,
        imageId = imageId,
        transitionFinished = transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = onClickImage
    )
}

// Lays the images out side by side, each taking an equal share of the width.
@Composable
private fun RowOfTwoImagesSameAR(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // Top alignment keeps items of unequal height flush along their top edges.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each item gets weight 1f, so a 360dp row with two images gives each (360 - 4) / 2 =
        // 178dp. Nothing caps the count at two, and an empty list leaves an empty row. The click
        // wrapper is rebuilt only when onClickImage changes.
        images.forEach { image ->
            GalleryMosaicGridItem(
                modifier = Modifier.weight(1f),
                image = image,
                imageId = imageId,
                transitionFinished = transitionFinished,
                onSizeOffsetChanged = onSizeOffsetChanged,
                onClickImage = remember(onClickImage) {
                    { clickedImage: Image, size: IntSize, offset: Offset ->
                        onClickImage(clickedImage, size, offset)
                    }
                }
            )
        }
    }
}
