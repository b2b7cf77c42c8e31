/*
 * Maps a Zimba image entry to ExternalMedia; height and width strings are parsed with toInt, which
 * throws on non-numeric text.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.common.domain.ExternalMedia

data class ZimbaMainImageDTO(
    val url: String,
    val mimeType: String,
    val altText: String,
    val height: String?,
    val width: String?
) {
    fun toDomain(): ExternalMedia = ExternalMedia(
        url,
        altText,
        null,
        height?.toInt(),
        width?.toInt(),
        mimeType,
        null,
        emptyList(),
        false,
    )
}
