/*
 * Removes images whose gallery media type is UNKNOWN while keeping the original order.
 */
package com.fenleren.hotels.common.domain

fun List<ExternalImage>.filterGalleryType(): List<ExternalImage> {
    return this.filter { it.galleryMediaType != GalleryMediaType.UNKNOWN }
}
