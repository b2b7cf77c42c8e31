/*
 * Drives the hotel photo gallery screen: it loads the gallery and rating for one hotel, turns the
 * images into category and tab blocks, and keeps the selected tab in step with list scrolling and
 * tab taps. UI events come in through event() and update a private MutableStateFlow. That flow is
 * merged with the service's shared params into the public state. Shared params are reset when the
 * model is built and again on destroy. An image tap stores them before navigating to the zoom
 * screen, and leaving the screen sends the analytics screen view.
 */
package com.fenleren.hotels.gallery.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.analytics.DataLayer
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.ScreenPercentEventData
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.toLowerCaseForAnalytics
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.NavigatorDestination
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.gallery.domain.GalleryService
import com.fenleren.hotels.gallery.domain.GallerySharedParams
import com.fenleren.hotels.gallery.ui.model.CategoryBlocks
import com.fenleren.hotels.gallery.ui.model.GalleryState
import com.fenleren.hotels.gallery.ui.model.HeaderBlock
import com.fenleren.hotels.gallery.ui.model.ImageBlock
import com.fenleren.hotels.gallery.ui.model.TabBlock
import com.fenleren.hotels.gallery_zoom.ui.GalleryZoomArgs
import com.fenleren.hotels.gallery_zoom.ui.GalleryZoomDestination
import com.fenleren.hotels.labels.LabelManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

internal class GalleryViewModel(
    private val args: GalleryArgs,
    private val service: GalleryService,
    private val navigator: Navigator<NavigatorDestination>,
    private val labelManager: LabelManager,
    private val tagManager: TagManager,
) : ViewModel() {

    /**
     * Only this model writes here; the UI reads the merged state below instead.
     */
    private val _state: MutableStateFlow<GalleryState> = MutableStateFlow(GalleryState())
    /**
     * Each GalleryState gets the latest sharedParams from the service. With SharingStarted.Lazily,
     * state.value stays the initial GalleryState() until something collects state, so reads of
     * state.value in this class see that empty state before the first collection.
     */
    val state: StateFlow<GalleryState> =
        _state.asStateFlow()
            .combine(service.sharedParams) { galleryState, sharedParams ->
                galleryState.copy(sharedParams = sharedParams)
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = GalleryState(),
            )

    init {
        // Clears params left by an earlier gallery session before the first combine emits.
        service.resetSharedParams()

        _state.update {
            it.copy(
                comeFromRoomDisplay = args.fromRoomDisplay,
            )
        }
        // The flag above is set first, so the loading updates keep it.
        loadHotel()
    }

    fun event(event: GalleryUIEvent) {
        when (event) {
            is GalleryUIEvent.ImageClicked -> {
                // Starts a coroutine to store the tapped image's position and size, then navigates
                // at once without waiting for it.
                setSharedParams(event)
                val galleryZoomArgs = GalleryZoomArgs(
                    imageId = event.image.id,
                    list = state.value.images,
                    fromGallery = true,
                )
                navigator.navigate(GalleryZoomDestination(galleryZoomArgs))
            }
            is GalleryUIEvent.Destroy -> {
                destroy(event.screenPercent)
            }
            is GalleryUIEvent.TabSelected -> {
                _state.update {
                    it.copy(
                        selectedTab = state.value.tabs.indexOf(event.tab),
                        isTabSelected = true,
                    )
                }
            }
            is GalleryUIEvent.ListScrolled -> {
                tabSelected(event.index)
            }
            GalleryUIEvent.TabAfterSelected -> {
                tabAfterSelected()
            }
            GalleryUIEvent.Back -> {
                navigator.backTo()
            }
        }
    }

    private fun tabAfterSelected() {
        _state.update {
            it.copy(
                isTabSelected = false,
            )
        }
    }

    private fun loadHotel() {
        launch {
            _state.update { it.copy(loading = true) }
            // The block runs with the loaded gallery; the rating request is nested in it so
            // analytics can use both gallery.hotel and the rating.
            service.getHotelGallery(args.hotelCode)
                .inlineFlatMap { gallery ->
                    val categoryBlocks = CategoryBlocks.from(gallery.images, labelManager::getLabel)
                    _state.update {
                        it.copy(
                            hotel = gallery.hotel,
                            tabBlocks = TabBlock.from(categoryBlocks, labelManager::getLabel),
                        )
                    }
                    service.getHotelRating(args.hotelCode)
                        .inlineFlatMap { rating ->
                            tagManager.addScreenBrandDataLayer(gallery.hotel.brand.name)
                            tagManager.addEventData(
                                HotelEventData(
                                    hotel = gallery.hotel,
                                    tripAdvisorRating = rating.bubbleRating,
                                ),
                            )
                            Either.Right(Unit)
                        }
                    _state.update { it.copy(loading = false) }
                    Either.Right(Unit)
                }
            // Runs after the chain whatever its outcome, so loading is cleared even when the
            // gallery block never ran.
            _state.update { it.copy(loading = false) }
        }
    }

    /**
     * screenPercent is passed to analytics as given. The screen name uses an empty hotel name if
     * the gallery never loaded.
     */
    private fun destroy(screenPercent: Int) {
        val screenName = ScreenAnalyticsDataLayer.formatScreenNameWithHotelName(
            ScreenName.SCREENHOTELSHOTELNAMEGALLERY.title,
            state.value.hotel?.name ?: "",
        ).toLowerCaseForAnalytics()
        tagManager.addScreenDataLayer(screenName, ScreenCategory.CATEGORYWEBEXTRA.title)
        tagManager.addEventData(ScreenPercentEventData(screenPercent))
        tagManager.trackView(screenName, DataLayer.HOTEL, DataLayer.SCREEN_PERCENT, DataLayer.SCREEN_BRAND)
        tagManager.trackAirshipScreen(screenName)
        // Clears params so the next gallery session starts without a stale image position.
        service.resetSharedParams()
    }

    /**
     * firstItemIndex must be a valid index into state.value.blocks.
     */
    private fun tabSelected(firstItemIndex: Int) {
        // Picks the first tab that has a block matching the top visible item's category, ignoring
        // case. For example, a HeaderBlock "Rooms" matches a tab holding a "rooms" block. An
        // ImageBlock matches if any of its images' categories match.
        val tabIndex = state.value.tabBlocks.indexOfFirst {
            when (val item = state.value.blocks[firstItemIndex]) {
                is HeaderBlock -> it.blocks.any { block -> block.category.equals(item.category, ignoreCase = true) }
                is ImageBlock -> item.orderedImages
                    .any { image -> it.blocks.any { block -> block.category.equals(image.category, ignoreCase = true) } }
                else -> false
            }
        }
        // When no tab matches, indexOfFirst gives -1, and the current tab is kept.
        if (tabIndex >= 0) {
            _state.update {
                it.copy(
                    selectedTab = tabIndex,
                )
            }
        }
    }

    private fun setSharedParams(event: GalleryUIEvent.ImageClicked) {
        launch {
            val sharedParams = GallerySharedParams(
                image = event.image,
                offset = event.offset,
                size = event.size,
            )
            service.setSharedParams(sharedParams)
        }
    }
}
