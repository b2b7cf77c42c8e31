/*
 * Renders one pager page by taking the image at the page index from GalleryZoomState, choosing a
 * modifier from its media type and passing both to GalleryZoomImage. It reads
 * transitionFinishedState to gate high-res loading. It writes the size and offset states, which
 * are the same kinds of state GalleryZoomCloseAction reads to build a Close event. Taps and zooms
 * leave this class only as GalleryZoomUIEvent values sent through uiEvent.
 */
package com.fenleren.hotels.gallery_zoom.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

import com.fenleren.hotels.compose.testId

// Content of a single page of the zoom gallery pager.
internal class GalleryZoomPageContent(
    private val state: GalleryZoomState,
    private val uiEvent: (GalleryZoomUIEvent) -> Unit,
    private val boxScope: BoxScope,
    private val transitionFinishedState: MutableState<Boolean>,
    private val transitionSizeState: MutableState<IntSize>,
    private val transitionOffsetState: MutableState<Offset>,
) {
    @Composable
    fun invoke(pagerScope: PagerScope, page: Int) {
        // The page must be a valid index into state.list, or the list lookup throws.
        val image = state.list[page]
        // Alt media fills the whole page and toggles the info overlay on tap, with no ripple
        // because indication is null. Other images span the width and are centred in the enclosing
        // box.
        val imageModifier = if (image.image.galleryMediaType.isAltMedia()) {
            Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    uiEvent(GalleryZoomUIEvent.ShowHideInfo)
                }
        } else {
            // run makes boxScope the receiver, so the BoxScope-only align modifier can be used
            // outside the Box content lambda.
            boxScope.run { Modifier.fillMaxWidth().align(Alignment.Center) }
        }
        // The high-res photo loads only after the transition finishes. onSizeOffsetChanged is remembered
        // so one lambda is kept across recompositions, and it stores the latest reported size and
        // offset.
        GalleryZoomImage(
            modifier = imageModifier.testId("GalleryFullImage"),
            image = image,
            isCurrentImage = page == state.page,
            transitionFinished = transitionFinishedState.value,
            onZoom = { uiEvent(GalleryZoomUIEvent.ImageZoomedIn) },
            onClick = { uiEvent(GalleryZoomUIEvent.ClickImage(image)) },
            onSizeOffsetChanged = remember {
                { size: IntSize, offset: Offset ->
                    transitionSizeState.value = size
                    transitionOffsetState.value = offset
                }
            }
        )
    }
}
