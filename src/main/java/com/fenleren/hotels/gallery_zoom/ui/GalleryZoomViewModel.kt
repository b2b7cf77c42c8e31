/*
 * Drives the full-screen gallery zoom screen. It holds one state flow seeded from the navigation
 * args and updates it in response to UI events. Clicks send media to the interactive viewer or the
 * video player by type. Closing hands the current image, offset and size to the gallery service
 * before navigating back.
 */
package com.fenleren.hotels.gallery_zoom.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.NavigatorDestination
import com.fenleren.hotels.gallery.domain.GalleryService
import com.fenleren.hotels.gallery.domain.GallerySharedParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * HD360 media opens through this viewer, with the media url encoded and appended as the query value.
 */
private const val VISOR_360_URL = "https://gallery.hotels.example/gallery-viewer?url="

internal class GalleryZoomViewModel(
    private val args: GalleryZoomArgs,
    val service: GalleryService,
    private val navigator: Navigator<NavigatorDestination>,
    private val router: Router,
) : ViewModel() {

    private val _state = MutableStateFlow(
        GalleryZoomState(
            page = args.list.indexOfFirst { it.id == args.imageId },
            list = args.list,
            sharedParams = if (args.fromGallery) {
                service.sharedParams.value
            } else {
                null
            }
        )
    )

    val state = _state.asStateFlow()

    fun uiEvent(event: GalleryZoomUIEvent) {
        when (event) {

            is GalleryZoomUIEvent.ChangePage -> {
                _state.update { it.copy(page = event.page) }
            }

            is GalleryZoomUIEvent.Close -> {
                // Records the visible image for the gallery before leaving the screen.
                setSharedParams(event)
                navigator.backTo()
            }

            is GalleryZoomUIEvent.ShowHideInfo -> {
                _state.update { it.copy(showInfo = !state.value.showInfo) }
            }

            is GalleryZoomUIEvent.ClickImage -> {
                when (event.image.image.galleryMediaType) {
                    GalleryMediaType.IMMERSIVE -> {
                        router.navigateToGalleryInteractive(event.image.image.url)
                    }
                    GalleryMediaType.VIDEO -> {
                        router.navigateToVideoPlayer(event.image.image)
                    }
                    GalleryMediaType.HD360 -> {
                        // The HD360 url is encoded with Uri.encode so it stays a single query
                        // value of the viewer url.
                        router.navigateToGalleryInteractive(VISOR_360_URL + Uri.encode(event.image.image.url))
                    }
                    else -> {
                        // Other media types toggle the info overlay, the same as ShowHideInfo.
                        _state.update { it.copy(showInfo = !state.value.showInfo) }
                    }
                }
            }

            // Zooming in always hides the info rather than toggling it.
            GalleryZoomUIEvent.ImageZoomedIn -> _state.update { it.copy(showInfo = false) }
        }
    }

    private fun setSharedParams(event: GalleryZoomUIEvent.Close) {
        launch {
            // In landscape the shared params are reset; in portrait the image at the current page
            // is stored along with the event's offset and size.
            if (event.isLandscape) {
                service.resetSharedParams()
            } else {
                service.setSharedParams(
                    GallerySharedParams(
                        image = state.value.list[state.value.page],
                        offset = event.offset,
                        size = event.size
                    )
                )
            }
        }
    }
}
