/*
 * Holds an image URL and MIME type and maps them to an ExternalMedia.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.common.domain.ExternalMedia

data class ZimbaBaseImageDTO(
    val url: String,
    val mimeType: String,
) {
    fun toDomain() = ExternalMedia(url, null, null, null, null, mimeType, null, emptyList(), false)
}
