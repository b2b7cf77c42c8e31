/*
 * Classifies an image into a layout bucket and computes its width-to-height ratio. HD360 items,
 * and video or immersive items, get fixed values. Every other type is judged from its pixel width
 * and height, with fallbacks when those are missing.
 */
@file:JvmName("GalleryMediaAspectRatioKt")

package com.fenleren.hotels.gallery.ui.model

import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio.HORIZONTAL
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio.HORIZONTAL_360

internal fun Image.aspectRatio(): GalleryMediaAspectRatio =
    when (image.galleryMediaType) {
        GalleryMediaType.HD360 -> HORIZONTAL_360
        GalleryMediaType.VIDEO,
        GalleryMediaType.IMMERSIVE,
        -> HORIZONTAL
        else -> {
            // The defaults make an image with no dimensions HORIZONTAL, because 1 < 0 is false. A
            // missing width with height 800 gives 1 < 800, which is VERTICAL.
            val width = image.width ?: 1
            val height = image.height ?: 0
            if (width < height) {
                GalleryMediaAspectRatio.VERTICAL // Portrait
            } else {
                HORIZONTAL // Landscape or Square
            }
        }
    }

internal fun Image.originalAspectRatio(): Float =
    when (image.galleryMediaType) {
        GalleryMediaType.HD360 -> HORIZONTAL_360.ratio
        GalleryMediaType.VIDEO,
        GalleryMediaType.IMMERSIVE,
        -> HORIZONTAL.ratio
        else -> {
            val width = image.width
            val height = image.height
            // Both sides must be positive; otherwise the ratio falls back to 1.5. For example,
            // 1200x800 gives 1.5, and 800x1200 gives about 0.67.
            if ((width != null && width > 0) && (height != null && height > 0)) {
                width.toFloat() / height.toFloat()
            } else {
                HORIZONTAL.ratio
            }
        }
    }
