/*
 * Builds a GalleryZoomUIEvent.Close from the size and offset held in the transition states, plus
 * whether the device is in landscape, and passes it to uiEvent.
 */
package com.fenleren.hotels.gallery_zoom.ui

import android.content.res.Configuration

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

internal class GalleryZoomCloseAction(
    private val uiEvent: (GalleryZoomUIEvent) -> Unit,
    private val configuration: Configuration,
    private val transitionSizeState: MutableState<IntSize>,
    private val transitionOffsetState: MutableState<Offset>,
) : () -> Unit {
    override fun invoke() {
        // The states are read when invoke runs, not at construction, so the event carries the
        // latest geometry.
        uiEvent(
            GalleryZoomUIEvent.Close(
                size = transitionSizeState.value,
                offset = transitionOffsetState.value,
                isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            )
        )
    }
}
