/*
 * Holds an image URL with optional metadata and converts it to either ExternalImage or
 * ExternalMedia, parsing height and width strings into integers.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.ExternalMedia

data class ZimbaImageOptionalDTO(
    val url: String,
    val mimeType: String?,
    val altText: String?,
    val height: String?,
    val width: String?,
) {
    /**
     * Builds an instance from a URL alone and leaves all metadata null.
     */
    constructor(url: String) : this(url, null, null, null, null)

    /**
     * A height or width string that is not numeric makes toInt throw NumberFormatException, while
     * a null one stays null.
     */
    fun toImage() = ExternalImage(
        url = url,
        altText = altText,
        mimeType = mimeType,
        captions = emptyList(),
        height = height?.toInt(),
        width = width?.toInt()
    )

    fun toDomain() = ExternalMedia(
        url,
        altText,
        null,
        height?.toInt(),
        width?.toInt(),
        mimeType,
        null,
        emptyList(),
        false
    )
}
