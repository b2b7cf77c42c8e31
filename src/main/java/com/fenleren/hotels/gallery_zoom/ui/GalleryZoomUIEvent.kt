/*
 * Events the zoom gallery emits. Close carries the size, offset and orientation at close time,
 * ChangePage carries a page index and ClickImage carries the tapped image.
 */
package com.fenleren.hotels.gallery_zoom.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

import com.fenleren.hotels.common.domain.Image

internal sealed class GalleryZoomUIEvent {
    class Close(val size: IntSize, val offset: Offset, val isLandscape: Boolean) : GalleryZoomUIEvent()
    class ChangePage(val page: Int) : GalleryZoomUIEvent()
    data object ShowHideInfo : GalleryZoomUIEvent()
    data object ImageZoomedIn : GalleryZoomUIEvent()
    class ClickImage(val image: Image) : GalleryZoomUIEvent()
}
