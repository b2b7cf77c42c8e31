/*
 * Maps one media item from the content API into one of two domain shapes. ExternalMedia keeps the
 * layout fields and a nested thumbnail. ExternalImage, used for galleries, adds the title, the
 * gallery media type and a type-dependent poster URL. Both mappings turn null captions into an
 * empty list and a null ugc into false.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.ExternalMedia
import com.fenleren.hotels.common.domain.GalleryMediaType

data class ExternalMediaDTO(
    val url: String,
    val altText: String? = null,
    val gravity: String? = null,
    val height: Int? = null,
    val width: Int? = null,
    val mimeType: String? = null,
    val thumbnail: ExternalMediaDTO? = null,
    val captions: List<CaptionDTO>? = null,
    val posterUrl: String?,
    val title: String?,
    val thumbnailUrl: String? = null,
    val type: String,
    val ugc: Boolean? = false
) {
    /**
     * A non-null nested thumbnail DTO is handed whole to ExternalMedia's one-argument constructor,
     * and a null thumbnail stays null.
     */
    fun toDomain(): ExternalMedia {
        return ExternalMedia(
            url = url,
            altText = altText,
            gravity = gravity,
            height = height,
            width = width,
            mimeType = mimeType,
            thumbnail = thumbnail?.let { ExternalMedia(it) },
            captions = captions ?: emptyList(),
            ugc = ugc ?: false
        )
    }

    fun toExternalImageDomain(): ExternalImage {
        // The poster depends on the media type.
        return ExternalImage(
            url = url,
            altText = altText,
            mimeType = mimeType,
            posterUrl = posterUrl(),
            title = title,
            captions = captions ?: emptyList(),
            height = height,
            width = width,
            galleryMediaType = GalleryMediaType.get(type),
            ugc = ugc ?: false
        )
    }

    // Picks the preview image depending on the media type.
    private fun posterUrl(): String? {
        // For example, a VIDEO item takes its posterUrl field and an IMMERSIVE item takes
        // thumbnailUrl. Any other type falls back to the media url itself.
        return when (GalleryMediaType.get(type)) {
            GalleryMediaType.VIDEO -> posterUrl
            GalleryMediaType.IMMERSIVE -> thumbnailUrl
            else -> url
        }
    }
}
