/*
 * Lays out a card that pairs an image with caller-supplied content, choosing one of four
 * arrangements from config.alignment. The top and bottom alignments stack image and content in a
 * Column, while the two right-hand alignments overlay them in a Box with the image pinned to a
 * corner. Every branch clips the card to config.shape and paints its background, then passes sizes
 * from config to DisplayCardImage. DisplayCardImage loads the picture with Coil and clips it with
 * the circle that CustomShape builds.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.compose.components.DisplayCardConfig.Alignment.IMAGE_BOTTOM
import com.fenleren.hotels.compose.components.DisplayCardConfig.Alignment.IMAGE_BOTTOM_RIGHT
import com.fenleren.hotels.compose.components.DisplayCardConfig.Alignment.IMAGE_TOP
import com.fenleren.hotels.compose.components.DisplayCardConfig.Alignment.IMAGE_TOP_RIGHT

@Composable
fun DisplayCard(
    modifier: Modifier,
    imageUrl: String?,
    imageAltText: String?,
    placeHolderRes: Int,
    config: DisplayCardConfig,
    content: @Composable () -> Unit
) {
    // Each branch applies clip before background, so the background colour is drawn only inside
    // config.shape.
    when (config.alignment) {
        IMAGE_TOP -> Column(
            modifier = modifier
                .clip(config.shape)
                .background(config.backgroundColor),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image comes first, so with SpaceBetween it sits at the top and the content is
            // pushed to the bottom when the Column has spare height.
            DisplayCardImage(
                imageUrl = imageUrl,
                imageAltText = imageAltText,
                placeHolderRes = placeHolderRes,
                imageWidth = config.imageWidth(),
                imageHeight = config.imageHeight(),
                shape = CustomShape(
                    alignment = config.alignment,
                    imageHeight = config.imageHeight(),
                    radius = config.circleRadius()
                )
            )
            content()
        }

        IMAGE_BOTTOM -> Column(
            modifier = modifier
                .clip(config.shape)
                .background(config.backgroundColor),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // Emitting content before the image reverses the order, so the image ends up against
            // the bottom edge.
            content()
            DisplayCardImage(
                imageUrl = imageUrl,
                imageAltText = imageAltText,
                placeHolderRes = placeHolderRes,
                imageWidth = config.imageWidth(),
                imageHeight = config.imageHeight(),
                shape = CustomShape(
                    alignment = config.alignment,
                    imageHeight = config.imageHeight(),
                    radius = config.circleRadius()
                )
            )
        }

        // Box children draw in order, so the content, added after the image, is drawn over it
        // wherever the top-start content reaches the bottom-end image.
        IMAGE_BOTTOM_RIGHT -> Box(
            modifier = modifier
                .clip(config.shape)
                .background(config.backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            DisplayCardImage(
                modifier = Modifier.align(Alignment.BottomEnd),
                imageUrl = imageUrl,
                imageAltText = imageAltText,
                placeHolderRes = placeHolderRes,
                imageWidth = config.imageWidth(),
                imageHeight = config.imageHeight(),
                shape = CustomShape(
                    alignment = config.alignment,
                    imageHeight = config.imageHeight(),
                    radius = config.circleRadius()
                )
            )
            content()
        }

        // This mirrors the previous branch: the content is anchored bottom-start and the image
        // top-end, with the content still drawn on top.
        IMAGE_TOP_RIGHT -> Box(
            modifier = modifier
                .clip(config.shape)
                .background(config.backgroundColor),
            contentAlignment = Alignment.BottomStart
        ) {
            DisplayCardImage(
                modifier = Modifier.align(Alignment.TopEnd),
                imageUrl = imageUrl,
                imageAltText = imageAltText,
                placeHolderRes = placeHolderRes,
                imageHeight = config.imageHeight(),
                imageWidth = config.imageWidth(),
                shape = CustomShape(
                    alignment = config.alignment,
                    imageHeight = config.imageHeight(),
                    radius = config.circleRadius()
                )
            )
            content()
        }
    }
}

@Composable
private fun DisplayCardImage(
    imageUrl: String?,
    imageAltText: String?,
    placeHolderRes: Int,
    imageWidth: Dp,
    imageHeight: Dp,
    shape: Shape,
    modifier: Modifier = Modifier
) {
    // When imageUrl is null, the placeholder resource id itself becomes the request data, so the
    // placeholder is shown as the final image.
    val imageRequest = ImageRequest
        .Builder(LocalContext.current)
        .data(imageUrl ?: placeHolderRes)
        .crossfade(true)
        .build()
    // The same placeholder painter covers both the loading state and a failed load. The clip is
    // applied after width and height, so the shape receives the final image size.
    AsyncImage(
        model = imageRequest,
        contentDescription = imageAltText,
        modifier = modifier
            .let {
                // A width of exactly 0.dp means stretch to the parent's width; any other value is
                // a fixed width. Height is always fixed.
                if (imageWidth == 0.dp) {
                    it.fillMaxWidth()
                } else {
                    it.width(imageWidth)
                }
            }
            .height(imageHeight)
            .clip(shape = shape),
        placeholder = painterResource(placeHolderRes),
        error = painterResource(placeHolderRes),
        contentScale = ContentScale.Crop
    )
}

// Circle of the given radius, centred horizontally or at three quarters of the width,
// and placed near the top or bottom edge depending on the alignment.
@Composable
private fun CustomShape(
    alignment: DisplayCardConfig.Alignment,
    imageHeight: Dp,
    radius: Dp
): Shape {
    val density = LocalDensity.current
    // The builder is remembered against density, radius, alignment and imageHeight, so it is
    // rebuilt only when one of them changes. Size is left out because it arrives on each call.
    val builder: Path.(Size, LayoutDirection) -> Unit = remember(density, radius, alignment, imageHeight) {
        { size, _ ->
            with(density) {
                val radiusPx = radius.toPx()
                var x = 0f
                var y = 0f
                when (alignment) {
                    IMAGE_TOP, IMAGE_BOTTOM -> {
                        x = size.width / 2
                    }

                    IMAGE_BOTTOM_RIGHT, IMAGE_TOP_RIGHT -> {
                        // For a 200px-wide image the centre lands at 150px.
                        x = size.width / 4 * 3
                    }
                }
                when (alignment) {
                    IMAGE_TOP, IMAGE_TOP_RIGHT -> {
                        // The centre is measured from imageHeight rather than size.height. With
                        // imageHeight 120dp and radius 40dp, the centre is at 80dp, so the circle
                        // spans 40–120dp and touches the bottom.
                        y = (imageHeight - radius).toPx()
                    }

                    IMAGE_BOTTOM, IMAGE_BOTTOM_RIGHT -> {
                        // A centre one radius down makes the circle touch the top edge. With a
                        // 40dp radius it spans 0–80dp.
                        y = radiusPx
                    }
                }
                // Rect(center, radius) gives a square of side 2r, and addOval turns it into a
                // circle. Clipping keeps only the part of the image inside that circle.
                val rect = Rect(center = Offset(x, y), radius = radiusPx)
                addOval(rect)
            }
        }
    }
    // GenericShape invokes the builder with the size of the layout being clipped.
    return GenericShape(builder)
}
