/*
 * Converts this payload into a BrandDetail, copying title and link and mapping the image.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.more.ourbrands.domain.BrandDetail

data class BrandDetailDTO(
    val title: String,
    val logo: BrandType?,
    val link: String?,
    val image: ExternalMediaDTO
) {
    /**
     * A null logo becomes BrandType.DEFAULT, so BrandDetail always gets a logo, while link may
     * stay null.
     */
    fun toDomain(): BrandDetail {
        return BrandDetail(
            title = title,
            logo = logo ?: BrandType.DEFAULT,
            link = link,
            image = image.toExternalImageDomain()
        )
    }
}
