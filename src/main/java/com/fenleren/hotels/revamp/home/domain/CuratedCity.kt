/*
 * Pairs a display name and image with a city code.
 */
package com.fenleren.hotels.revamp.home.domain

import com.fenleren.hotels.common.domain.ExternalImage

data class CuratedCity(
    val name: String,
    val cityCode: String,
    val image: ExternalImage
)
