/*
 * Turns each main-media entry into an OfferCustomization that pairs the entry's countries with its
 * converted media.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.common.domain.OfferCustomization

data class ZimbaCustomizationDTO(
    val mainMedia: List<ZimbaMediaCustomizationDTO>,
) {
    fun toDomain() = mainMedia.map { OfferCustomization(targetGroups = it.countries, image = it.media.toDomain()) }
}
