/*
 * Defines three layout buckets, each carrying its width-to-height ratio.
 */
package com.fenleren.hotels.gallery.ui.model

internal enum class GalleryMediaAspectRatio(val ratio: Float) {
    VERTICAL(2f / 3f),
    HORIZONTAL(3f / 2f),
    HORIZONTAL_360(216f / 48f),
}
