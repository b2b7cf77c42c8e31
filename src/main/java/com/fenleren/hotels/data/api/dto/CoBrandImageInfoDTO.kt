/*
 * Copies an image URL and its optional alt text unchanged into the domain CoBrandImageInfo.
 */
package com.fenleren.hotels.data.api.dto

import com.fenleren.hotels.cobrand.domain.CoBrandImageInfo

data class CoBrandImageInfoDTO(
    val url: String,
    val altText: String?
) {
    fun toDomain() = CoBrandImageInfo(
        url = url,
        altText = altText
    )
}
