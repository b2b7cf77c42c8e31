/*
 * Immutable snapshot of the zoom gallery: the current page, the images, optional shared params and
 * whether info is shown.
 */
package com.fenleren.hotels.gallery_zoom.ui

import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.gallery.domain.GallerySharedParams

internal data class GalleryZoomState(
    val page: Int,
    val list: List<Image>,
    val sharedParams: GallerySharedParams?,
    val showInfo: Boolean = true,
) {
    /**
     * Each getter reads list[page], so page must be a valid index or it throws.
     */
    val category: String get() = list[page].category
    val description: String get() = list[page].displayText
    val isUGC: Boolean get() = list[page].isUGC
}
