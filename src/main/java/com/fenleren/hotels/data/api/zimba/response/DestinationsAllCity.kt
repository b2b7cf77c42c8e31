/*
 * Describes one city with its code, name, hotel count and optional page and image URLs.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.revamp.home.domain.CuratedCity

data class DestinationsAllCity(
    val code: String,
    val name: String,
    val totalHotels: Int,
    val pageUrl: String?,
    val imageUrl: String?,
) {
    /**
     * Keeps only name, code and image, dropping totalHotels and pageUrl; a null imageUrl becomes
     * an empty URL string, so image is never null.
     */
    fun toDomain(): CuratedCity =
        CuratedCity(
            name = name,
            cityCode = code,
            image = ExternalImage(url = imageUrl.orEmpty())
        )
}
