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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.extensions.toDp

/**
 * The left item's height is capped to the measured right column, so it never grows taller than the
 * stacked pair.
 */
@Composable
private fun Vertical_VerticalVertical(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // Both sizes stay null until the first measurement. Until then the height cap is unspecified
    // and the extra weight is 0.
    var columnHeightInDps by remember { mutableStateOf<Dp?>(null) }
    var componentWidthInDps by remember { mutableStateOf<Dp?>(null) }

    // For example, a 200dp column and a 400dp row give 4/200*2 + 4/400*3 = 0.07, so the left
    // weight is 6.07 against 3.
    val dividerWidthInDps = 4.dp
    // Extra weight for the single image, derived from the divider width relative to the measured sizes
    val ponderedAmount = (columnHeightInDps?.let { dividerWidthInDps / it } ?: 0f) * 2 +
        (componentWidthInDps?.let { dividerWidthInDps / it } ?: 0f) * 3

    val stackedImages = images.take(2)
    // last() throws on an empty list, so at least one image is required. With three images, the
    // first two stack on the right and the third fills the left.
    val singleImage = images.last()

    // The remembered lambdas keep the size callbacks the same across recompositions.
    RowWithLeftAndRightComponent(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged(remember<(IntSize) -> Unit> { { size -> componentWidthInDps = size.width.toDp().dp } }),
        leftComponent = {
            GalleryMosaicGridItem(
                Modifier
                    .weight(6f + ponderedAmount)
                    .heightIn(max = columnHeightInDps ?: Dp.Unspecified),
                singleImage,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                remember(onClickImage) { { img, imageSize, imageOffset -> onClickImage(img, imageSize, imageOffset) } },
                true,
            )
        },
        rightComponent = {
            val topRightMod = Modifier
                .weight(3f)
                .onSizeChanged(remember<(IntSize) -> Unit> { { size -> columnHeightInDps = size.height.toDp().dp } })
            Column(
                modifier = topRightMod,
                verticalArrangement = Arrangement.spacedBy(dividerWidthInDps),
            ) {
                stackedImages.forEach { image ->
                    GalleryMosaicGridItem(
                        modifier = Modifier,
                        image = image,
                        imageIdToIgnore = imageId,
                        transitionFinished = transitionFinished,
                        onSizeOffsetChanged = onSizeOffsetChanged,
                        onClickImage = remember(onClickImage) { { img, imageSize, imageOffset -> onClickImage(img, imageSize, imageOffset) } },
                    )
                }
            }
        },
    )
}
