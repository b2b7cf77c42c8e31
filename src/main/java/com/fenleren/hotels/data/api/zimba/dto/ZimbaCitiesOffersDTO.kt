/*
 * Carries a city code and title, with an image that may be absent.
 */
package com.fenleren.hotels.data.api.zimba.dto

data class ZimbaCitiesOffersDTO(
    val code: String,
    val image: ZimbaMainImageDTO?,
    val title: String,
)
