package com.fenleren.hotels.gallery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.Image

// Two images side by side in a row: the first one wide (weight 9), the second one narrow (weight 4).
@Composable
private fun HorizontalVertical(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit,
) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.Top,
) {
    // Needs at least two images: with fewer, images[0] or images[1] throws
    // IndexOutOfBoundsException, and any images past the second are ignored.
    GalleryMosaicGridItem(
        modifier = Modifier.weight(9f),
        image = images[0],
        imageId = imageId,
        transitionFinished = transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = { image, size, offset -> onClickImage(image, size, offset) },
    )
    // After the 4.dp gap, the remaining width splits 9:4. For example, a 360dp row leaves 356dp,
    // so the first image gets about 246dp and this one about 110dp.
    GalleryMosaicGridItem(
        modifier = Modifier.weight(4f),
        image = images[1],
        imageId = imageId,
        transitionFinished = transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = { image, size, offset -> onClickImage(image, size, offset) },
    )
}

// Two images side by side in a row: the first one narrow (weight 4), the second one wide (weight 9).
@Composable
private fun VerticalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit,
) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.Top,
) {
    // This is HorizontalVertical mirrored: the same 9:4 split, but the narrow image comes first
    // and gets 4/13 of the width.
    GalleryMosaicGridItem(
        modifier = Modifier.weight(4f),
        image = images[0],
        imageId = imageId,
        transitionFinished = transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = { image, size, offset -> onClickImage(image, size, offset) },
    )
    // Both items get the same imageId, transitionFinished and onSizeOffsetChanged, unchanged.
    GalleryMosaicGridItem(
        modifier = Modifier.weight(9f),
        image = images[1],
        imageId = imageId,
        transitionFinished = transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = { image, size, offset -> onClickImage(image, size, offset) },
    )
}
