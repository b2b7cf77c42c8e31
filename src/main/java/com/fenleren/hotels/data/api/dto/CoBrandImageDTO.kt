/*
 * Maps an API co-brand entry and its original and inverted logo images to the domain
 * CoBrandImages.
 */
package com.fenleren.hotels.data.api.dto

import com.fenleren.hotels.cobrand.domain.CoBrandImages

data class CoBrandImageDTO(
    val coBrand: String,
    val originalLogoImg: CoBrandImageInfoDTO,
    val invertedLogoImg: CoBrandImageInfoDTO
) {
    fun toDomain() = CoBrandImages(
        coBrand = coBrand,
        originalLogoImg = originalLogoImg.toDomain(),
        invertedLogoImg = invertedLogoImg.toDomain()
    )
}
