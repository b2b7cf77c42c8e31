package com.fenleren.hotels.gallery.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.IntSize

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.ImageMediaObject
import com.fenleren.hotels.common.domain.ImageModel
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.components.small.IconCircleBackground
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio
import com.fenleren.hotels.gallery.ui.model.aspectRatio
import com.fenleren.hotels.modifiers.shimmer

import kotlinx.datetime.Clock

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
    onClick: ((Image, IntSize, Offset) -> Unit)? = null,
    aspectRatioMatchHeightConstraint: Boolean = false,
    ignoreAspectRatio: Boolean = false,
) {
    // This starts as true so the shimmer shows from the first frame, before the image loader
    // reports any state.
    var imageLoading by remember { mutableStateOf(true) }

    // Last known size and position in root, handed to onClick
    val offset = remember { mutableStateOf(Offset.Zero) }
    val size = remember { mutableStateOf(IntSize.Zero) }

    val loadingModifier = when {
        imageLoading -> Modifier.shimmer(shimmerColor = RadissonHotelTheme.colors.shimmer)
        else -> Modifier
    }
    val clickModifier = when (onClick) {
        null -> Modifier
        else -> Modifier.clickable(
            onClick = {
                onClick(
                    image,
                    size.value,
                    offset.value,
                )
            },
        )
    }

    // Only the tile matching imageId is hidden until the transition finishes
    val visibleAlphaModifier = when (imageId) {
        // An alpha of 0 hides the drawing only, so the hidden tile still takes space, reports its
        // position and receives clicks.
        image.id -> Modifier.alpha(
            if (transitionFinished) {
                1f
            } else {
                0f
            },
        )
        else -> Modifier
    }

    val onOffsetChangedModifier = Modifier.onGloballyPositioned { coordinates ->
        if (imageLoading.not()) {
            size.value = coordinates.size
            offset.value = coordinates.positionInRoot()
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

    val aspectRatioPolicy = when (galleryMediaAspectRatio) {
        // Vertical images ask the server to keep the height and other images to keep the width.
        // The key is appended directly after displayUrl.
        GalleryMediaAspectRatio.VERTICAL -> "?key=force_image_height_policy"
        else -> "?key=force_image_width_policy"
    }

    // With ignoreAspectRatio the caller's modifier alone sets the size. Otherwise
    // matchHeightConstraintsFirst decides whether the height or the width fixes the other side.
    val aspectRatioModifier = when {
        ignoreAspectRatio -> Modifier
        else -> Modifier.aspectRatio(
            ratio = image.aspectRatio().ratio,
            matchHeightConstraintsFirst = aspectRatioMatchHeightConstraint,
        )
    }

    // The aspect ratio comes first so the shimmer and click area cover the sized box rather than
    // the unsized content.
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

        // The badge appears only when loading has ended and the media type is video, 360 or
        // immersive. Other types get no badge.
        if (imageLoading.not() && iconRes != null) {
            IconCircleBackground(
                resource = iconRes,
            )
        }
    }
}

/**
 * imageModel is not read. The tile always shows the fixed 600 by 600 image below.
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
                    type = "Landscape",
                    image = ImageModel(
                        code = "Image",
                        createdAt = Clock.System.now(),
                        updatedAt = Clock.System.now(),
                        version = "2",
                        medias = listOf(
                            ImageMediaObject(
                                code = "Medium",
                                contentType = "image",
                                createdAt = Clock.System.now(),
                                updatedAt = Clock.System.now(),
                                version = "2",
                                height = 600,
                                width = 600,
                                src = "http://media.example/image/426691f4-007d-4ac7-b5aa-c27370f7b1c9/425699dc-64ec-4df0-ba20-f808b1066916",
                            ),
                        ),
                    ),
                ),
                transitionFinished = false,
                onSizeOffsetChanged = { _, _ ->
                },
            )
        }
    }
}

@Preview
@Composable
internal fun GalleryMosaicGridItemPreviewLight(
    @PreviewParameter(GalleryMosaicGridItemsPreviewParamsProvider::class) params: Int,
) = GalleryMosaicGridItemPreview(imageModel = params)

@Preview
@Composable
internal fun GalleryMosaicGridItemPreviewDark(
    @PreviewParameter(GalleryMosaicGridItemsPreviewParamsProvider::class) params: Int,
) = GalleryMosaicGridItemPreview(imageModel = params)

private class GalleryMosaicGridItemsPreviewParamsProvider : PreviewParameterProvider<Int> {
    override val values = listOf(R.drawable.pic_image).asSequence()
}
