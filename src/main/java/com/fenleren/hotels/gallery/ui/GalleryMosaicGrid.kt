/*
 * Renders a gallery as a stack of mosaic blocks. GalleryMosaicGrid picks a layout composable for
 * each block's distribution, and each layout places GalleryMosaicGridItem tiles in rows and
 * columns using weights, aspect ratios and sizes measured at runtime. Several layouts keep a
 * measured height or width in remembered state. That state is null or zero on the first pass, so
 * the first frame lays out without the cap, and the measured write then recomposes the layout with
 * the real value. Each tile loads its image through Coil and shows a shimmer until the load ends.
 * Once loaded, a tile records its size and position in root: a click hands these to onClickImage,
 * and the tile whose id equals imageId also pushes them through onSizeOffsetChanged and stays
 * invisible until transitionFinished.
 */
package com.fenleren.hotels.gallery.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.components.small.IconCircleBackground
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio
import com.fenleren.hotels.gallery.ui.model.ImageBlock
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution
import com.fenleren.hotels.gallery.ui.model.aspectRatio
import com.fenleren.hotels.modifiers.shimmer

// Lays out each image block according to its distribution.
@Composable
fun GalleryMosaicGrid(
    blocks: List<ImageBlock>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // Emits no container of its own, so the caller's layout stacks the blocks, and list order is
    // display order.
    blocks.forEach { block ->
        when (block.distribution) {
            // Every branch passes block.orderedImages and the same four values unchanged. The
            // chosen layout indexes into that list, so it must hold at least as many images as
            // that layout reads.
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

            // HV and VH are the two-image layouts with fixed 9:4 and 4:9 width weights, defined
            // below.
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

            // A distribution not matched by any branch falls to the empty else branch and draws
            // nothing for that block.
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
 * Shows one image across the full width, with its height limited by a cap derived from the
 * measured width.
 */
@Composable
private fun Horizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // first() throws NoSuchElementException on an empty list, so this block needs at least one
    // image.
    val image = images.first()
    // Height is capped at the vertical aspect ratio of the measured width.
    var maxHeight by remember { mutableStateOf(0.dp) }

    // maxHeight starts at 0.dp, so the first layout pass has a zero height cap. onSizeChanged
    // still reports the width, and the resulting state write recomposes with a real cap. The cap
    // depends only on width, so a change in height does not move it.
    Box(
        Modifier
            .fillMaxWidth()
            .clip(RectangleShape)
            .heightIn(
                max = maxHeight
            )
            .onSizeChanged {
                // The measured pixel width goes through toDp, is multiplied by the VERTICAL ratio,
                // and is then wrapped as dp to set the cap.
                maxHeight = (it.width.toDp() * GalleryMediaAspectRatio.VERTICAL.ratio).dp
            },
        contentAlignment = Alignment.TopStart
    ) {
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

/**
 * Two tiles of equal width; the same row is also used for VerticalVertical.
 */
@Composable
private fun HorizontalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // Delegates unchanged; every image in the list becomes one equal-weight tile.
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
    // Same delegation as HorizontalHorizontal; the tiles differ only through each image's own
    // aspect ratio.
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
internal fun RowOfTwoImagesSameAR(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // The 4.dp gaps come out of the width first, and the weights share the rest. With a 360dp row
    // and two images, each tile gets (360 - 4) / 2 = 178dp. With n images, each gets (W - 4(n -
    // 1)) / n.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // remember(onClickImage) keeps the same wrapper lambda until the callback itself changes,
        // so the tile is not handed a new lambda on every recomposition.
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
    // Weights 9 and 4 split the width left after the 4dp gap. In a 360dp row that is 356 * 9 / 13
    // ≈ 246.5dp and 356 * 4 / 13 ≈ 109.5dp. images[1] throws IndexOutOfBoundsException if fewer
    // than two images are passed.
    GalleryMosaicGridItem(
        modifier = Modifier.weight(9f),
        image = images[0],
        imageId = imageId,
        transitionFinished = transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = { image, size, offset -> onClickImage(image, size, offset) },
    )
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
    // Mirror of HorizontalVertical: 4:9 weights with the narrow tile first, so a 360dp row gives
    // about 109.5dp and 246.5dp.
    GalleryMosaicGridItem(
        modifier = Modifier.weight(4f),
        image = images[0],
        imageId = imageId,
        transitionFinished = transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = { image, size, offset -> onClickImage(image, size, offset) },
    )
    GalleryMosaicGridItem(
        modifier = Modifier.weight(9f),
        image = images[1],
        imageId = imageId,
        transitionFinished = transitionFinished,
        onSizeOffsetChanged = onSizeOffsetChanged,
        onClickImage = { image, size, offset -> onClickImage(image, size, offset) },
    )
}

/**
 * Puts one vertical image on the left beside a column of two horizontal images. The left image's
 * height is tied to the column's measured height, so both sides end at the same bottom edge.
 * Indexes images[0] to images[2], so it needs three images.
 */
@Composable
private fun VerticalHorizontalHorizontal(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // Null means not measured yet. The left tile then gets Dp.Unspecified as its max height, which
    // applies no cap.
    val columnHeightInDps = remember { mutableStateOf<Dp?>(null) }
    // Used both for the row gap and for the spacing between the stacked images, so horizontal and
    // vertical gaps match.
    val dividerWidth = 4.dp
    // images[0] -> begin with the vertical image
    val verticalImage = images[0]

    // images[1] & images[2]
    val horizontalImages = listOf(images[1], images[2])

    // Both sides use weight 1 and get equal widths. The column's height follows from its two
    // aspect-ratio tiles plus one gap, and that height feeds back into the left tile's cap.
    RowWithLeftAndRightComponent(
        modifier = Modifier.fillMaxWidth(),
        dividerWidth = dividerWidth,
        leftComponent = {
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
                aspectRatioMatchHeightConstraint = true,
                onSizeOffsetChanged = onSizeOffsetChanged,
                onClickImage = onClickImage)
        },
        rightComponent = {
            // Lambda to notify size changes of this column, it's going to be used with the modifier
            val heightListener = remember {
                { size: IntSize ->
                    columnHeightInDps.value = size.height.toDp().dp
                }
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .onSizeChanged(heightListener),
                verticalArrangement = Arrangement.spacedBy(dividerWidth),
                horizontalAlignment = Alignment.Start) {

                // Each tile gets a bare Modifier, so its width comes from the column and its
                // height from its aspect ratio.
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

/**
 * Stacks two images in a column of weight 3 on the left, with one image of weight 6 plus a small
 * correction on the right. The right image's height is capped at the column's measured height.
 * Both the row width and the column height are measured into state, and each write recomposes the
 * layout with new weights and a new cap.
 */
@Composable
private fun VerticalVertical_Vertical(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (image: Image, IntSize, Offset) -> Unit,
) {
    // Holds the left column's measured height; null until the first onSizeChanged.
    var columnHeightInDps by remember {
        mutableStateOf<Dp?>(null)
    }

    // Holds the whole row's measured width; null until measured.
    var componentWidthInDps by remember {
        mutableStateOf<Dp?>(null)
    }

    val dividerWidth = 4.dp

    // Dp divided by Dp gives a plain Float. A 200dp column gives 4 / 200 = 0.02, and before
    // measurement it is 0.
    val heightToDividerRatio = columnHeightInDps?.let { columnHeight ->
        dividerWidth / columnHeight
    } ?: 0F
    // A 360dp row gives 4 / 360 ≈ 0.0111.
    val imageWidthToDividerRatio = componentWidthInDps?.let { componentWidth ->
        dividerWidth / componentWidth
    } ?: 0F

    // Extra weight for the single image so it accounts for the space taken by the dividers
    val ponderedAmount = heightToDividerRatio * 2 + imageWidthToDividerRatio * 3

    // With exactly three images, the stack gets images 0 and 1 and the single tile gets image 2.
    // With two images, the last one appears in both places. With an empty list, last() throws.
    val stackedImages = images.take(2)
    val singleImage = images.last()

    // The width listener sits on the outer row, so a change in the row's width recomputes
    // imageWidthToDividerRatio.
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
                        // The measured height includes the divider between the two stacked images,
                        // since it is taken on the Column itself.
                        columnHeightInDps = it.height.toDp().dp
                    },
                verticalArrangement = Arrangement.spacedBy(dividerWidth)
            ) {
                // The arguments after the modifier are positional: image, imageId,
                // transitionFinished, onSizeOffsetChanged, then the click lambda.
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
                aspectRatioMatchHeightConstraint = true
            )
        }
    )
}

/**
 * Mirror of VerticalVertical_Vertical: the single image is on the left with weight 6 plus the same
 * divider correction, and the two stacked images form a weight-3 column on the right. The single
 * image's height is capped at that column's measured height.
 */
@Composable
private fun Vertical_VerticalVertical(
    images: List<Image>,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: (Image, IntSize, Offset) -> Unit
) {
    // Both start as null, so ponderedAmount is 0 and the height cap is Dp.Unspecified until each
    // size has been measured.
    var columnHeightInDps by remember { mutableStateOf<Dp?>(null) }
    var componentWidthInDps by remember { mutableStateOf<Dp?>(null) }

    val dividerWidthInDps = 4.dp
    // Extra weight for the single image, derived from the divider width relative to the measured sizes
    val ponderedAmount = (columnHeightInDps?.let { dividerWidthInDps / it } ?: 0f) * 2 +
        (componentWidthInDps?.let { dividerWidthInDps / it } ?: 0f) * 3

    // Same selection as the mirrored layout: with three images, images 0 and 1 stack and image 2
    // stands alone.
    val stackedImages = images.take(2)
    val singleImage = images.last()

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
                        imageId = imageId,
                        transitionFinished = transitionFinished,
                        onSizeOffsetChanged = onSizeOffsetChanged,
                        onClickImage = remember(onClickImage) { { img, imageSize, imageOffset -> onClickImage(img, imageSize, imageOffset) } },
                    )
                }
            }
        },
    )
}

/**
 * One tile of the mosaic: a shimmer while the image loads, the image itself, a badge for
 * special media types, and reporting of the tile's size and position in root.
 */
@Composable
@Suppress("LongMethod")
fun GalleryMosaicGridItem(
    modifier: Modifier = Modifier,
    image: Image,
    imageId: String? = null,
    transitionFinished: Boolean,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    onClickImage: ((Image, IntSize, Offset) -> Unit)? = null,
    aspectRatioMatchHeightConstraint: Boolean = false,
    ignoreAspectRatio: Boolean = false,
) {
    // Starts true, so the tile shimmers, shows no badge and records no geometry until Coil reports
    // success or error.
    var imageLoading by remember { mutableStateOf(true) }

    // Last known size and position in root, handed to onClick
    val offset = remember { mutableStateOf(Offset.Zero) }
    val size = remember { mutableStateOf(IntSize.Zero) }

    // The shimmer applies only while loading; afterwards an empty Modifier takes its place.
    val loadingModifier = when {
        imageLoading -> Modifier.shimmer(color = RadissonHotelTheme.colors.shimmer)
        else -> Modifier
    }
    // A null callback adds no clickable, so the tile is neither clickable nor focusable. A click
    // reads size and offset at click time, and they are still zero if the tile has not been
    // positioned after loading.
    val clickModifier = when (onClickImage) {
        null -> Modifier
        else -> Modifier.clickable(
            onClick = {
                onClickImage(
                    image,
                    size.value,
                    offset.value,
                )
            },
        )
    }

    // Only the tile matching imageId is hidden until the transition finishes
    val visibleAlphaModifier = when (imageId) {
        // Alpha 0 only hides the tile; it still takes its layout space and keeps its clickable.
        image.id -> Modifier.alpha(
            if (transitionFinished) {
                1f
            } else {
                0f
            },
        )
        else -> Modifier
    }

    // Runs after each placement. Nothing is recorded while loading, so the stored and reported
    // geometry belongs to the loaded tile.
    val onOffsetChangedModifier = Modifier.onGloballyPositioned { coordinates ->
        if (imageLoading.not()) {
            size.value = coordinates.size
            offset.value = coordinates.positionInRoot()
            // Only the tile whose id equals imageId forwards its geometry. The others update only
            // their local state for clicks.
            if (imageId == image.id) {
                onSizeOffsetChanged(
                    coordinates.size,
                    coordinates.positionInRoot(),
                )
            }
        }
    }

    val context = LocalContext.current

    val galleryMediaType = image.image.galleryMediaType

    @DrawableRes
    val iconRes = when (galleryMediaType) {
        GalleryMediaType.VIDEO -> R.drawable.ic_video
        GalleryMediaType.HD360 -> R.drawable.ic_360
        GalleryMediaType.IMMERSIVE -> R.drawable.ic_immersive
        else -> null
    }

    val galleryMediaAspectRatio = image.aspectRatio()

    // The query suffix depends only on whether the image counts as VERTICAL; every other aspect
    // ratio gets the width policy string.
    val aspectRatioPolicy = when (galleryMediaAspectRatio) {
        GalleryMediaAspectRatio.VERTICAL -> "?key=force_image_height_policy"
        else -> "?key=force_image_width_policy"
    }

    // The aspect ratio is width over height. With matchHeightConstraintsFirst true, the size comes
    // from the height constraint first. For example, a 300dp height cap with a ratio of 0.75 gives
    // a 225dp-wide tile, if the width constraint allows it.
    val aspectRatioModifier = when {
        ignoreAspectRatio -> Modifier
        else -> Modifier.aspectRatio(
            ratio = image.aspectRatio().ratio,
            matchHeightConstraintsFirst = aspectRatioMatchHeightConstraint,
        )
    }

    // The caller's modifier (weight, heightIn) comes first, so its constraints reach the
    // aspect-ratio modifier. The positioning modifier comes after clickable and alpha, so the
    // geometry it records is the tile's final bounds.
    Box(
        modifier = modifier
            .then(aspectRatioModifier)
            .then(loadingModifier)
            .then(clickModifier)
            .then(visibleAlphaModifier)
            .then(onOffsetChangedModifier)
            .testId("GalleryMosaicItem"),
        contentAlignment = Alignment.Center,
    ) {
        // The request URL is displayUrl with the policy suffix appended as a string. onLoading
        // sets the loading flag back to true if the request restarts. ContentScale.Crop fills the
        // box and crops any overflow.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(image.image.displayUrl + aspectRatioPolicy)
                .crossfade(true)
                .build(),
            onError = { imageLoading = false },
            onSuccess = { imageLoading = false },
            onLoading = { imageLoading = true },
            alignment = Alignment.Center,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize(),
        )

        // The badge is drawn on top of the image and centered by the Box's contentAlignment, and
        // only after loading has ended.
        if (imageLoading.not() && iconRes != null) {
            IconCircleBackground(
                icon = iconRes,
            )
        }
    }
}

/**
 * Renders one tile in the app theme from a fixed 600x600 external image. imageId is left null, so
 * no tile is hidden, and no click callback is passed, so the tile is not clickable.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun GalleryMosaicGridItemPreview(
    @DrawableRes imageModel: Int,
) {
    RadissonHotelTheme {
        Surface {
            GalleryMosaicGridItem(
                image = Image(
                    id = "3",
                    image = ExternalImage(
                        url = "http://media.example/image/426691f4-007d-4ac7-b5aa-c27370f7b1c9/425699dc-64ec-4df0-ba20-f808b1066916",
                        height = 600,
                        width = 600,
                    ),
                    category = "Landscape",
                    description = null,
                ),
                transitionFinished = false,
                onSizeOffsetChanged = { _, _ ->
                },
            )
        }
    }
}

/**
 * The provider supplies one value, so this yields one preview.
 */
@Preview
@Composable
internal fun GalleryMosaicGridItemPreviewLight(
    @PreviewParameter(GalleryMosaicGridItemsPreviewParamsProvider::class) params: Int,
) = GalleryMosaicGridItemPreview(imageModel = params)

/**
 * Receives the same provider values as the light preview.
 */
@Preview
@Composable
internal fun GalleryMosaicGridItemPreviewDark(
    @PreviewParameter(GalleryMosaicGridItemsPreviewParamsProvider::class) params: Int,
) = GalleryMosaicGridItemPreview(imageModel = params)

/**
 * A single drawable wrapped as a Sequence, as PreviewParameterProvider requires.
 */
private class GalleryMosaicGridItemsPreviewParamsProvider : PreviewParameterProvider<Int> {
    override val values = listOf(R.drawable.pic_image).asSequence()
}

/**
 * Reads the boolean state; a read made during composition subscribes the reader to later changes.
 */
private fun getGalleryMosaicGridItemFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * A write goes through the snapshot system, so composables that read this state recompose.
 */
private fun setGalleryMosaicGridItemFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Plain read of the stored IntSize.
 */
private fun getGalleryMosaicGridItemSize(state: MutableState<IntSize>): IntSize {
    return state.value
}

/**
 * Replaces the stored IntSize; readers recompose on the change.
 */
private fun setGalleryMosaicGridItemSize(state: MutableState<IntSize>, value: IntSize) {
    state.value = value
}

/**
 * Plain read of the stored Offset.
 */
private fun getGalleryMosaicGridItemOffset(state: MutableState<Offset>): Offset {
    return state.value
}

/**
 * Replaces the stored Offset; readers recompose on the change.
 */
private fun setGalleryMosaicGridItemOffset(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

// Lays out the two components side by side, separated by dividerWidth.
@Composable
internal fun RowWithLeftAndRightComponent(
    modifier: Modifier = Modifier,
    dividerWidth: Dp = 4.dp,
    leftComponent: @Composable RowScope.() -> Unit,
    rightComponent: @Composable RowScope.() -> Unit
) {
    // The content lambdas run in RowScope, so the layouts above can give them weights. With
    // Alignment.Top, the shorter side sits at the top of the row.
    androidx.compose.foundation.layout.Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dividerWidth),
        verticalAlignment = Alignment.Top
    ) {
        // Left is composed before right, which fixes their order in the row.
        leftComponent()
        rightComponent()
    }
}

/**
 * Writes the Dp into the state. This and each setter below do the same single assignment.
 */
internal fun horizontalVerticalHorizontalSetDp(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

/**
 * Assigns dp to state.value; composables that read the state recompose.
 */
internal fun verticalHorizontalHorizontalSetDp(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

/**
 * Same single assignment as the setters above.
 */
internal fun verticalVerticalVerticalSetDp(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

/**
 * Same assignment, private to this file.
 */
private fun verticalVerticalVerticalSetDpAlt(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

/**
 * Same assignment, visible within the module.
 */
internal fun verticalVerticalSetDp(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}

/**
 * Same assignment, private to this file.
 */
private fun verticalVerticalSetDpAlt(state: MutableState<Dp>, dp: Dp) {
    state.value = dp
}
