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

@Composable
private fun VerticalVertical_Vertical(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (image: Image, IntSize, Offset) -> Unit,
) {
    // Null until the column is measured; until then the single image's height is not capped.
    var columnHeightInDps by remember {
        mutableStateOf<Dp?>(null)
    }

    var componentWidthInDps by remember {
        mutableStateOf<Dp?>(null)
    }

    val dividerWidth = 4.dp

    // Dp divided by Dp gives a Float. It stays 0 until the first layout, so the first frame uses
    // plain weights of 3 and 6. For example, a 200dp column and a 400dp row give 0.02 and 0.01, so
    // the right weight becomes 6.07.
    val heightToDividerRatio = columnHeightInDps?.let { columnHeight ->
        dividerWidth / columnHeight
    } ?: 0F
    val imageWidthToDividerRatio = componentWidthInDps?.let { componentWidth ->
        dividerWidth / componentWidth
    } ?: 0F

    // Extra weight for the single image so it accounts for the space taken by the dividers
    val ponderedAmount = heightToDividerRatio * 2 + imageWidthToDividerRatio * 3

    // With fewer than three images the last image also appears in the stacked column; on an empty
    // list last() throws.
    val stackedImages = images.take(2)
    val singleImage = images.last()

    RowWithLeftAndRightComponent(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged {
                componentWidthInDps = it.width.toDp().dp
            },
        leftComponent = {
            Column(
                modifier = Modifier
                    .weight(3F)
                    .onSizeChanged {
                        // This height also caps the single image, so it never grows taller than
                        // the stacked pair.
                        columnHeightInDps = it.height.toDp().dp
                    },
                verticalArrangement = Arrangement.spacedBy(dividerWidth)
            ) {
                stackedImages.forEach { image ->
                    GalleryMosaicGridItem(
                        modifier = Modifier,
                        image,
                        imageId,
                        transitionFinished,
                        onSizeOffsetChanged,
                        { clickedImage, size, offset -> onClickImage(clickedImage, size, offset) }
                    )
                }
            }
        },
        rightComponent = {
            GalleryMosaicGridItem(
                modifier = Modifier
                    .weight(6F + ponderedAmount)
                    .heightIn(max = columnHeightInDps ?: Dp.Unspecified),
                singleImage,
                imageId,
                transitionFinished,
                onSizeOffsetChanged,
                { clickedImage, size, offset -> onClickImage(clickedImage, size, offset) },
                isScaleCrop = true
            )
        }
    )
}
