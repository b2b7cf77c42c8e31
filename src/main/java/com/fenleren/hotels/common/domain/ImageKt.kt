/*
 * Drops images whose gallery media type is UNKNOWN and keeps every other type.
 */
package com.fenleren.hotels.common.domain

fun List<Image>.filterGalleryType() =
    filter {
        when (it.image.galleryMediaType) {
            GalleryMediaType.UNKNOWN -> false
            else -> true
        }
    }
