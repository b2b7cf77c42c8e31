/*
 * Maps a content API media category and its items to a domain Gallery.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Gallery

data class GalleryDTO (
    val category: String,
    val categoryCode: String,
    val gallery: List<ExternalMediaDTO>,
    val galleryRoom: Boolean
) {
    /**
     * Arguments are positional, so their order must follow Gallery's parameters; items keep their
     * list order.
     */
    fun toDomain() = Gallery(category, categoryCode, gallery.map { it.toExternalImageDomain() }, galleryRoom)
}
