/*
 * Flattens a hotel's content galleries into one list of domain Image objects.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.filterGalleryType

/**
 * Each gallery item yields one Image that takes its parent gallery's category and galleryRoom, in
 * gallery order. The flattened list then passes through filterGalleryType.
 */
internal fun List<GalleryDTO>.toImages() = flatMap { galleryDTO ->
    galleryDTO.gallery.map { galleryItemDTO ->
        Image(
            image = galleryItemDTO.toExternalImageDomain(),
            category = galleryDTO.category,
            galleryRoom = galleryDTO.galleryRoom,
            description = galleryItemDTO.altText
        )
    }
}.filterGalleryType()
