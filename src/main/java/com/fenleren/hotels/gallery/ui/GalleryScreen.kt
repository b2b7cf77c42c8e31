/*
 * Shows a hotel's photo gallery. The public GalleryScreen looks up its GalleryArgs in
 * NavigatorRepository, builds a GalleryViewModel through Koin, and hands the collected
 * GalleryState to a stateless overload that reports every user action as a GalleryUIEvent. That
 * overload owns one LazyListState, which drives the tab row's scroll direction, the footer's
 * visibility, Body's scroll reporting and the jump to a shared image. When state.sharedParams is
 * set, a shared-element image is drawn over the content. Its target size and offset come back from
 * Body's grid through onSizeOffsetChanged, and its completion lambda sets animFinished, which is
 * passed back down to the grid.
 */
package com.fenleren.hotels.gallery.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.delay
import com.fenleren.hotels.compose.ComposableLifecycle
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.isScrollingUp
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.navigation.NavigatorRepository
import com.fenleren.hotels.compose.shared_element.SharedAsyncImage
import com.fenleren.hotels.designsystem.components.large.TabImageRow
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio
import com.fenleren.hotels.gallery.ui.model.GalleryState
import com.fenleren.hotels.gallery.ui.model.HeaderBlock
import com.fenleren.hotels.gallery.ui.model.ImageBlock
import com.fenleren.hotels.gallery.ui.model.aspectRatio
import com.fenleren.hotels.main.view.getActivity

@Composable
fun GalleryScreen() {
    val activity = getActivity()
    val navigatorRepository: NavigatorRepository = koinInject()
    // Args are looked up by the GalleryArgs class name. No entry throws IllegalStateException, and
    // a value of another type fails the cast with ClassCastException.
    val args = (navigatorRepository.getArgs(GalleryArgs::class.java.name) ?: throw IllegalStateException("No args found")) as GalleryArgs
    // The activity and args are passed as Koin parameters, so the view model is constructed with
    // both.
    val viewModel: GalleryViewModel = koinViewModel { parametersOf(activity, args) }
    val state by viewModel.state.collectAsState()

    GalleryScreen(state, viewModel::event)
}

@Composable
private fun GalleryScreen(state: GalleryState, uiEvent: (GalleryUIEvent) -> Unit) {
    val listState = rememberLazyListState()
    val scrollingUp = listState.isScrollingUp()
    // Zero size and Unspecified offset mean "not measured yet", and the shared image then falls
    // back to the size and offset carried in sharedParams.
    var parentSize by remember { mutableStateOf(IntSize.Zero) }
    var parentOffset by remember { mutableStateOf(Offset.Unspecified) }
    var animFinished by remember { mutableStateOf(false) }

    ComposableLifecycle(onEvent = { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Destroy carries the scroll position as a truncated percentage of the first
                // visible index over the total item count. For example, index 15 of 60 items gives
                // 25. With no items the float division is NaN, and toInt turns that into 0.
                uiEvent(GalleryUIEvent.Destroy(((listState.firstVisibleItemIndex.toFloat() / listState.layoutInfo.totalItemsCount) * 100).toInt()))
            }

            else -> {
                // no-op
            }
        }
    })

    // The effect is keyed on sharedParams, so it reruns only when the shared image changes. It
    // finds the first ImageBlock holding an image with the same id. indexOfFirst gives -1 when no
    // block matches; -1 never equals a visible index, so the guard on the inner line is what
    // prevents scrolling to it.
    LaunchedEffect(state.sharedParams) {
        state.sharedParams?.let { sharedParams ->
            val listIndex = state.blocks.indexOfFirst {
                (it as? ImageBlock)?.orderedImages?.any { sharedParams.image.id == it.id } == true
            }
            if (listState.layoutInfo.visibleItemsInfo.none { listIndex == it.index }) {
                if (listIndex >= 0) listState.scrollToItem(listIndex)
            }
        }
    }

    Scaffold(topBar = {
        RadissonToolbar(titleText = state.hotel?.name ?: "", elevation = 0.dp) {
            uiEvent(GalleryUIEvent.Back)
        }
    }) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Body is placed before the tab Column, so the tab row draws over the list. The list's
            // top content padding keeps its first items from starting underneath it.
            Body(
                state,
                listState,
                animFinished,
                modifier = Modifier.fillMaxWidth(),
                { size, offset ->
                    parentSize = size
                    // Stores the size and offset measured by the grid, used as the shared image's
                    // transition target.
                    parentOffset = offset
                },
                uiEvent,
            )

            // The opaque background hides list content scrolling beneath the tab row.
            Column(Modifier.fillMaxWidth().background(DesignSystemTheme.colors.background)) {
                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_16))
                TabImageRow(state.tabs, state.selectedTab, scrollingUp, testIdentifierPrefix = "Gallery", modifier = Modifier.testId("GalleryTabRow")) {
                    // Tab taps go to the view model. Body reacts later, through
                    // state.isTabSelected, by scrolling to the tab's block.
                    uiEvent(GalleryUIEvent.TabSelected(it))
                }
                Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_8))
            }

            state.hotel?.code?.let { hotelCode ->
                if (!state.comeFromRoomDisplay) {
                    // The footer shows only when the hotel code is known and the screen was not
                    // opened from room display. It is visible while the list is idle or scrolling
                    // up, and slides in and out by its own full height.
                    AnimatedVisibility(
                        !listState.isScrollInProgress || listState.isScrollingUp(),
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = slideInVertically(initialOffsetY = { it }),
                        exit = slideOutVertically(targetOffsetY = { it }),
                    ) {
                        Surface(elevation = 4.dp) {
                            GalleryFooter(hotelCode, scrollingUp)
                        }
                    }
                }
            }
        }

        // This is drawn after the Box, so it covers the gallery during the transition. Vertical
        // images get the height-policy query key, and every other aspect ratio gets the
        // width-policy key.
        state.sharedParams?.let { sharedParams ->
            SharedAsyncImage(
                modifier = Modifier.fillMaxSize(),
                imageUrl = sharedParams.image.image.displayUrl + when (sharedParams.image.aspectRatio()) {
                    GalleryMediaAspectRatio.VERTICAL -> {
                        "?key=force_image_height_policy"
                    }

                    else -> {
                        "?key=force_image_width_policy"
                    }
                },
                transitionOffset = (if (parentOffset == Offset.Unspecified) sharedParams.offset else parentOffset).let {
                    // Shifts the start offset up by 56.dp converted to pixels, for example 168 px
                    // at density 3.
                    it.copy(y = it.y - with(LocalDensity.current) { 56.dp.toPx() })
                },
                transitionSize = if (parentSize == IntSize.Zero) sharedParams.size else parentSize,
                { animFinished = true },
            )
        }
    }

    // Drawn after the Scaffold, so the loading indicator overlays the whole screen while
    // state.loading is true.
    if (state.loading) {
        Loading()
    }
}

@Composable
private fun Body(
    state: GalleryState,
    listState: LazyListState,
    animFinished: Boolean,
    modifier: Modifier = Modifier,
    onSizeOffsetChanged: (IntSize, Offset) -> Unit,
    action: (GalleryUIEvent) -> Unit,
) {
    // The derived states let the effect below restart only when the first item's scroll offset
    // changes, while it still reads the current index.
    val firstVisibleItem = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    val firstVisibleItemOffset = remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

    // Reports the index and offset on each offset change. Nothing is reported while a tab
    // selection is active, so the animated scroll from a tab tap is not sent as ListScrolled.
    LaunchedEffect(firstVisibleItemOffset.value) {
        if (!state.isTabSelected) {
            action(
                GalleryUIEvent.ListScrolled(
                    index = firstVisibleItem.value,
                    offset = firstVisibleItemOffset.value,
                )
            )
        }
    }

    // When isTabSelected becomes true, the list animates to the selected tab's block. It then
    // waits 100 ms after the animation before sending TabAfterSelected.
    LaunchedEffect(state.isTabSelected) {
        if (state.isTabSelected) {
            listState.animateScrollToItem(state.getIndexSelectedTab())
            delay(100)
            action(GalleryUIEvent.TabAfterSelected)
        }
    }

    // The top padding leaves room for the overlaid tab row, and the bottom padding leaves room for
    // the footer when it is shown.
    LazyColumn(
        modifier.fillMaxSize(),
        listState,
        contentPadding = PaddingValues(top = 112.dp, bottom = 88.dp),
    ) {
        // There is one list item per block, and every item shares the same null content type.
        items(state.blocks.size, contentType = { null }) { index ->
            val block = state.blocks[index]

            when (block) {
                is HeaderBlock -> {
                    Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.dp_24))
                    Text(
                        text = buildAnnotatedString {
                            // The group is bold. When the category differs, " - " is also bold and
                            // the category follows in normal weight. For example, group "Rooms"
                            // with category "Suite" renders a bold "Rooms - " and then "Suite";
                            // equal values render only the bold group.
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(block.group)
                                if (block.group != block.category) append(" - ")
                            }
                            if (block.group != block.category) append(block.category)
                        },
                        modifier = Modifier
                            .padding(horizontal = DesignSystemTheme.spacing.dp_16, vertical = 0.dp)
                            .testId("GallerySectionTitle"),
                        style = DesignSystemTheme.typography.subtitle2,
                    )
                }
                is ImageBlock -> Column(Modifier.fillMaxWidth()) {
                    // The gap is 16 dp directly after a header and 4 dp otherwise. The index > 0
                    // check avoids reading blocks[-1].
                    Spacer(modifier = Modifier.height((if (index > 0 && state.blocks[index - 1] is HeaderBlock) DesignSystemTheme.spacing.dp_16 else DesignSystemTheme.spacing.dp_4)))

                    // Each ImageBlock gets its own grid from a one-element list, along with the
                    // shared image's id and animFinished. Taps send ImageClicked with the image
                    // and its measured size and offset.
                    GalleryMosaicGrid(
                        listOf(block),
                        state.sharedParams?.image?.id,
                        animFinished,
                        onSizeOffsetChanged,
                        onClickImage = { image, size, offset ->
                            action(GalleryUIEvent.ImageClicked(image, size, offset))
                        },
                    )
                }
            }
        }
    }
}
