/*
 * Shows a full-screen gallery pager in which each image can be zoomed, and closes it with a
 * transition back to the image's on-screen bounds. The public GalleryZoomScreen loads its args,
 * builds a GalleryZoomViewModel and passes the collected state to a stateless overload. That
 * overload hosts a HorizontalPager of GalleryZoomImage items, a SharedAsyncImage overlay that
 * plays until the entry transition ends, a gradient and fading top and bottom bars. The current
 * image reports its size and root position through onGloballyPositioned into windowSize and
 * windowOffset, and every Close event (back, the close button or a downward drag) carries those
 * last known bounds.
 */
package com.fenleren.hotels.gallery_zoom.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.components.zoomable.rememberZoomState
import com.fenleren.hotels.compose.components.zoomable.zoomable
import com.fenleren.hotels.compose.navigation.NavigatorRepository
import com.fenleren.hotels.compose.orientation.SetScreenOrientation
import com.fenleren.hotels.compose.shared_element.SharedAsyncImage
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.designsystem.components.small.IconCircleBackground
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio
import com.fenleren.hotels.gallery.ui.model.aspectRatio
import com.fenleren.hotels.gallery.ui.model.originalAspectRatio
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import com.fenleren.hotels.modifiers.shimmer
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Minimum vertical drag delta, in pixels, that closes the screen. A downward drag gives a positive
 * delta, so upward drags and small movements below 50 never trigger Close.
 */
private const val DRAGGABLE_DELTA_FLOAT = 50f

@Composable
fun GalleryZoomScreen() {
    val activity = getActivity()
    // Throws if no args are stored under the GalleryZoomArgs class name; a stored value of another
    // type fails at the cast.
    val args = (koinInject<NavigatorRepository>().getArgs(GalleryZoomArgs::class.java.name)
        ?: error("No args found")) as GalleryZoomArgs
    // The activity and the args reach the view model as Koin parameters, and the stateless
    // overload gets its events through viewModel::uiEvent.
    val viewModel = koinViewModel<GalleryZoomViewModel> { parametersOf(activity, args) }
    val state by viewModel.state.collectAsState()

    GalleryZoomScreen(state = state, onEvent = viewModel::uiEvent)
}

@Composable
private fun GalleryZoomScreen(state: GalleryZoomState, onEvent: (GalleryZoomUIEvent) -> Unit) {
    // The page count is a lambda that reads state.list, so the pager follows list updates. The
    // start page is read only when the pager state is first created.
    val pagerState = rememberPagerState(initialPage = state.page, pageCount = { state.list.size })
    // Saveable, so once the rotate hint has been hidden it stays hidden after the screen is
    // recreated.
    val showRotate = rememberSaveable { mutableStateOf(true) }
    // Starts at the bounds in the shared params, or zero without them. The current image
    // overwrites these values once it has loaded, and each Close event sends them.
    val windowSize = remember { mutableStateOf(state.sharedParams?.size ?: IntSize.Zero) }
    val windowOffset = remember { mutableStateOf(state.sharedParams?.offset ?: Offset.Zero) }
    // With no shared params there is no entry transition, so the pager images are visible from the
    // start.
    val transitionFinished = rememberSaveable { mutableStateOf(state.sharedParams == null) }
    // Latch that lets one drag gesture send only a single Close, even though the drag keeps
    // delivering deltas; the shown code never resets it.
    val processingDraggableEvent = remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    val draggableState = rememberDraggableState { delta ->
        if (processingDraggableEvent.value || delta < DRAGGABLE_DELTA_FLOAT) {
            return@rememberDraggableState
        }

        processingDraggableEvent.value = true

        onEvent(
            GalleryZoomUIEvent.Close(
                windowSize.value,
                windowOffset.value,
                configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            )
        )
    }

    // Lets the sensor choose any orientation while the gallery is open.
    SetScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
    // Keyed on the current page, so it also fires once with the start page. The view model's
    // state.page then decides which item counts as the current image.
    LaunchedEffect(key1 = pagerState.currentPage) {
        onEvent(GalleryZoomUIEvent.ChangePage(pagerState.currentPage))
    }
    // The rotate hint stays for 3 seconds, then GalleryZoomRotate animates it out.
    LaunchedEffect(Unit) {
        delay(3000)
        showRotate.value = false
    }

    BackHandler(
        onBack = {
            onEvent(
                GalleryZoomUIEvent.Close(
                    windowSize.value,
                    windowOffset.value,
                    configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                )
            )
        }
    )

    Scaffold(backgroundColor = DesignSystemTheme.colors.backgroundDark) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .draggable(draggableState, Orientation.Vertical),
            contentAlignment = Alignment.TopStart,
        ) {
            // Keeps three pages on each side of the visible one composed, so neighbouring images
            // can load before they are swiped in.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                beyondViewportPageCount = 3
            ) { page ->
                GalleryZoomImage(
                    modifier = with(this@Box) { Modifier.align(Alignment.Center) },
                    image = state.list[page],
                    isCurrentImage = page == state.page,
                    transitionFinished = transitionFinished.value,
                    onZoom = { onEvent(GalleryZoomUIEvent.ImageZoomedIn) },
                    onClick = { onEvent(GalleryZoomUIEvent.ClickImage(state.list[page])) },
                    onSizeOffsetChanged = { size, offset ->
                        windowSize.value = size
                        windowOffset.value = offset
                    }
                )
            }

            val sharedParam = state.sharedParams
            // In landscape, or once the flag is already set, the overlay is skipped and the flag
            // is set straight away during composition, which makes the pager images visible at
            // once.
            if (transitionFinished.value || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                transitionFinished.value = true
            } else {
                sharedParam?.let {
                    // To force the aspect ratio given by the API no matter what is the original image is.
                    val avoidPolicy = when (sharedParam.image.aspectRatio()) {
                        GalleryMediaAspectRatio.VERTICAL -> "?key=force_image_height_policy"
                        else -> "?key=force_image_width_policy"
                    }

                    // Animates from the bounds held in windowOffset and windowSize; when it ends
                    // it sets the flag that reveals the real pager item and removes this overlay.
                    SharedAsyncImage(
                        imageUrl = sharedParam.image.image.displayUrl + avoidPolicy,
                        transitionOffset = windowOffset.value,
                        transitionSize = windowSize.value,
                        onTransitionFinished = { transitionFinished.value = true }
                    )
                }
            }

            // Five evenly spaced stops, so the gradient colour fades to transparent over the top
            // quarter and fades back in over the bottom quarter.
            if (state.showInfo) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    RadissonHotelTheme.colors.galleryGradient,
                                    Color.Transparent,
                                    Color.Transparent,
                                    Color.Transparent,
                                    RadissonHotelTheme.colors.galleryGradient,
                                )
                            )
                        )
                )
            }

            // The label takes a 1-based position, so page 0 of 12 images is shown with the
            // arguments 1 and 12.
            GalleryZoomTopBar(
                label(
                    R.string.appCrossNumberOfElements,
                    state.page + 1,
                    state.list.size
                ),
                state.showInfo,
                Modifier.align(Alignment.TopCenter),
                onClose = {
                    onEvent(
                        GalleryZoomUIEvent.Close(
                            windowSize.value,
                            windowOffset.value,
                            configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        )
                    )
                }
            )

            GalleryZoomBottomBar(
                state.category,
                state.description,
                state.isUGC,
                state.showInfo,
                showRotate.value,
                Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
private fun GalleryZoomTopBar(
    totalImages: String,
    visible: Boolean,
    modifier: Modifier = Modifier,
    onClose: () -> Unit
) {
    // Fades the bar in and out with showInfo instead of removing it, so the layout keeps its
    // place.
    val alpha by animateFloatAsState(targetValue = if (visible) 1f else 0f)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.Transparent)
            .padding(end = 16.dp)
            .alpha(alpha)
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Disabled while hidden, so the invisible close button cannot be tapped.
        IconButton(
            onClick = onClose,
            modifier = Modifier.testId("GalleryFullClose"),
            enabled = visible
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = Color.White
            )
        }

        Text(
            modifier = Modifier.testId("GalleryFullImageCounter"),
            text = totalImages,
            style = DesignSystemTheme.typography.body.white
        )
    }
}

@Composable
private fun GalleryZoomBottomBar(
    category: String,
    description: String?,
    isUGC: Boolean,
    visible: Boolean,
    showRotate: Boolean,
    modifier: Modifier = Modifier
) {
    // Only the text column below uses this alpha; the rotate hint sits outside it and follows
    // showRotate instead.
    val alpha by animateFloatAsState(targetValue = if (visible) 1f else 0f)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        GalleryZoomRotate(showRotate)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .alpha(alpha),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // User-generated images get a camera badge and a guest label before the category,
                // separated by " - ".
                if (isUGC) {
                    IconCircleBackground(R.drawable.ic_camera)

                    Spacer(Modifier.width(8.dp))

                    Label(
                        R.string.weGalleryFromOurGuests,
                        style = DesignSystemTheme.typography.body.bold.white
                    )

                    Text(
                        text = " - ",
                        style = DesignSystemTheme.typography.body.bold.white
                    )
                }

                // The category is kept to one line, so a long title is cut with an ellipsis.
                Text(
                    modifier = Modifier.testId("GalleryFullTitle"),
                    text = category,
                    style = DesignSystemTheme.typography.body.bold.white,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Null and empty descriptions both skip the text; other descriptions are shown in at
            // most two lines.
            if (!description.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.testId("GalleryFullDescription"),
                    text = description,
                    style = DesignSystemTheme.typography.body.white,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

@Composable
internal fun GalleryZoomImage(
    modifier: Modifier = Modifier,
    image: Image,
    isCurrentImage: Boolean,
    transitionFinished: Boolean,
    onZoom: () -> Unit,
    onClick: () -> Unit,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Items whose media type reports isAltMedia are not zoomable, and a tap goes straight to
        // onClick. The others are wrapped in the zoom container.
        if (image.image.galleryMediaType.isAltMedia()) {
            GalleryZoomItem(
                modifier = Modifier.clickable(onClick = onClick),
                image = image,
                isCurrentImage = isCurrentImage,
                transitionFinished = transitionFinished,
                onSizeOffsetChanged = onSizeOffsetChanged
            )
        } else {
            GalleryZoomContent(image, isCurrentImage, transitionFinished, onZoom, onClick, onSizeOffsetChanged)
        }
    }
}

@Composable
private fun GalleryZoomContent(
    image: Image,
    isCurrentImage: Boolean,
    transitionFinished: Boolean,
    onZoom: () -> Unit,
    onClick: () -> Unit,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
) {
    val zoomState = rememberZoomState()
    // The orientation is read from the context configuration, so this effect restarts whenever the
    // configuration changes.
    val configuration = LocalContext.current.resources.configuration

    LaunchedEffect(configuration.orientation) {
        // Resets the zoom to 1x around the origin after each orientation change, so a zoomed image
        // does not keep its old scale and pan in the new layout.
        zoomState.changeScale(1f, Offset.Zero)
    }

    // Runs on every scale change. While the scale stays above 1 during a pinch, onZoom can be
    // called many times, not only once per zoom.
    LaunchedEffect(zoomState.scale) {
        if (zoomState.scale > 1F) {
            onZoom()
        }
    }

    // Taps are handled by the zoomable modifier and forwarded as onClick, so the item inside needs
    // no clickable of its own.
    val contentModifier = Modifier
        .fillMaxSize()
        .zoomable(zoomState = zoomState, onTap = { onClick() })

    Box(
        modifier = contentModifier,
        contentAlignment = Alignment.Center
    ) {
        GalleryZoomItem(
            image = image,
            isCurrentImage = isCurrentImage,
            transitionFinished = transitionFinished,
            onSizeOffsetChanged = onSizeOffsetChanged
        )
    }
}

@Composable
private fun GalleryZoomRotate(showRotate: Boolean) {
    val rotate = remember { mutableStateOf(false) }
    // Starts at 45 degrees. After the 1.5-second delay it turns to 0 while the hint is shown, and
    // it turns back to 45 as showRotate goes false and the alpha fades to 0.
    val rotation by animateFloatAsState(targetValue = if (showRotate && rotate.value) 0f else 45f)
    val alpha by animateFloatAsState(targetValue = if (showRotate) 1f else 0f)

    LaunchedEffect(Unit) {
        delay(1500)
        rotate.value = true
    }

    IconCircleBackground(
        R.drawable.ic_rotate,
        modifier = Modifier
            .graphicsLayer(rotationZ = rotation)
            .alpha(alpha),
        backgroundColor = Color(0xCCEEEEEF)
    )
}

@Composable
private fun GalleryZoomItem(
    modifier: Modifier = Modifier,
    image: Image,
    isCurrentImage: Boolean,
    transitionFinished: Boolean,
    onClick: (() -> Unit)? = null,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    aspectRatioMatchHeightConstraint: Boolean = false,
    ignoreAspectRatio: Boolean = false
) {
    val orientation = LocalContext.current.resources.configuration.orientation
    val isLoading = remember { mutableStateOf(true) }

    // In portrait, or for HORIZONTAL_360 media in any orientation, the item fills the width;
    // otherwise it fills the height. The aspect ratio below then sets the other side.
    val modifierOrientation = if (orientation == Configuration.ORIENTATION_PORTRAIT ||
        image.aspectRatio() == GalleryMediaAspectRatio.HORIZONTAL_360
    ) {
        Modifier.fillMaxWidth()
    } else {
        Modifier.fillMaxHeight()
    }

    val modifierAspectRatio = if (!ignoreAspectRatio) {
        // With the default false, the aspect ratio tries the width constraint first when sizing
        // the item.
        Modifier.aspectRatio(image.originalAspectRatio(), aspectRatioMatchHeightConstraint)
    } else {
        Modifier
    }

    // Shimmers until the image request succeeds or fails.
    val modifierShimmer = if (isLoading.value) {
        Modifier.shimmer(color = RadissonHotelTheme.colors.shimmer)
    } else {
        Modifier
    }

    val itemModifier = modifier
        .then(modifierOrientation)
        .then(modifierAspectRatio)
        .then(modifierShimmer)
        .then(onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier)
        .then(
            Modifier.alpha(
                if (transitionFinished) {
                    1F
                } else {
                    0F
                }
            )
        )
        .then(
            Modifier.onGloballyPositioned {
                // Reports only after loading and only for the current page, so the reported size
                // is that of the final image and not the placeholder.
                if (!isLoading.value && isCurrentImage) {
                    onSizeOffsetChanged(it.size, it.positionInRoot())
                }
            }
        )

    // A badge marks video, 360 and immersive media; other types get none.
    val iconId = when (image.image.galleryMediaType) {
        GalleryMediaType.VIDEO -> R.drawable.ic_video
        GalleryMediaType.HD360 -> R.drawable.ic_360
        GalleryMediaType.IMMERSIVE -> R.drawable.ic_immersive
        else -> null
    }

    // To force the aspect ratio given by the API no matter what is the original image is.
    val avoidPolicy = when (image.aspectRatio()) {
        GalleryMediaAspectRatio.VERTICAL -> "?key=force_image_height_policy"
        else -> "?key=force_image_width_policy"
    }

    Box(modifier = itemModifier, contentAlignment = Alignment.Center) {
        // Crop fills the box that the aspect-ratio modifier sized, so the box's ratio, not the raw
        // bitmap's, sets what is shown.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image.image.displayUrl + avoidPolicy)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onLoading = { isLoading.value = true },
            onSuccess = { isLoading.value = false },
            onError = { isLoading.value = false },
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        // The badge waits until loading is done, so it never sits on top of the shimmer.
        if (!isLoading.value) {
            iconId?.let {
                IconCircleBackground(iconId)
            }
        }
    }
}
