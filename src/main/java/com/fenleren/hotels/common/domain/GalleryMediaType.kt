/*
 * Gallery media kinds, each with a sort order and a label string resource; names from data map
 * back to a kind ignoring case.
 */
package com.fenleren.hotels.common.domain

import androidx.annotation.StringRes
import com.fenleren.hotels.R

enum class GalleryMediaType(
    val order: Int
) {
    VIDEO(order = 0),
    PHOTO(order = 1),
    HD360(order = 2),
    IMMERSIVE(order = 3),
    /**
     * Order -1 puts UNKNOWN before every known kind in an ascending sort by order.
     */
    UNKNOWN(order = -1);

    fun isAltMedia(): Boolean {
        return this == HD360 || this == IMMERSIVE || this == VIDEO
    }

    @get:StringRes
    val labelResId: Int
        get() = when (this) {
            PHOTO -> R.string.weGalleryPhotos
            VIDEO -> R.string.weGalleryVideos
            HD360 -> R.string.weGallery360
            IMMERSIVE -> R.string.weGalleryImmersive
            UNKNOWN -> R.string.missingLabel
        }

    companion object {
        fun get(value: String?): GalleryMediaType {
            // Null or unmatched input falls back to UNKNOWN, while "hd360" gives HD360.
            return GalleryMediaType.values().find { it.name.equals(value, true) } ?: UNKNOWN
        }
    }
}
