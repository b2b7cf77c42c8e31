package com.fenleren.hotels.gallery.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio
import com.fenleren.hotels.gallery.ui.model.ImageBlock
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution

// Lays out each image block according to its distribution.
@Composable
fun GalleryMosaicGrid(
    blocks: List<ImageBlock>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // Each block is emitted straight into the caller's layout in list order. An empty list emits
    // nothing.
    blocks.forEach { block ->
        when (block.distribution) {
            // A distribution with no branch here falls to the else and draws nothing.
            ImageBlockDistribution.HVH -> HorizontalVerticalHorizontal(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.VHH -> VerticalHorizontalHorizontal(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.VVH -> VerticalVerticalHorizontal(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.HHH -> HorizontalHorizontalHorizontal(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.VV_V -> VerticalVertical_Vertical(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.V_VV -> Vertical_VerticalVertical(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.HV -> HorizontalVertical(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.VH -> VerticalHorizontal(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.VV -> VerticalVertical(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.HH -> HorizontalHorizontal(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.H -> Horizontal(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            ImageBlockDistribution.H360 -> Horizontal360(
                block.orderedImages,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                onClickImage
            )

            else -> {}
        }
    }
}

/**
 * A single full-width image whose height is capped at the VERTICAL aspect ratio of its own width.
 */
@Composable
private fun Horizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // first() throws NoSuchElementException on an empty list. Any images after the first are
    // ignored.
    val image = images.first()
    // Height is capped at the vertical aspect ratio of the measured width.
    var maxHeight by remember { mutableStateOf(0.dp) }

    // The clip keeps an item taller than the cap from drawing past the box's bounds.
    Box(
        Modifier
            .fillMaxWidth()
            .clip(RectangleShape)
            .heightIn(
                max = maxHeight
            )
            .onSizeChanged {
                // onSizeChanged only fires after layout, so the first pass runs with a 0.dp cap
                // and the box is laid out at zero height until this recomposes it. Width comes
                // from fillMaxWidth, which the cap never changes, so setting it cannot loop. For
                // example, a width that toDp turns into 360 caps the height at 360 × the VERTICAL
                // ratio in dp.
                maxHeight = (it.width.toDp() * GalleryMediaAspectRatio.VERTICAL.ratio).dp
            },
        contentAlignment = Alignment.TopStart
    ) {
        // This item receives the same imageId and transitionFinished flag as every other layout.
        GalleryMosaicGridItem(
            modifier = Modifier.fillMaxWidth(),
            image = image,
            imageId = imageId,
            transitionFinished = transitionFinished,
            onSizeOffsetChanged = onSizeOffsetChanged,
            onClickImage = onClickImage
        )
    }
}
