/*
 * Converts a content-API benefit card into a BenefitCard. The image is mapped to its domain form
 * and then to an external image, and stays null when absent.
 */
package com.fenleren.hotels.data.api.content.dto

import androidx.annotation.Keep
import com.fenleren.hotels.benefitsloyalty.domain.BenefitCard

@Keep
data class CardBenefitDTO(
    val title: String?,
    val description: String?,
    val image: ExternalMediaDTO?,
    val backgroundColor: String?,
    val columnsSize: Int,
    val seoLink: String?,
    val externalLink: String?
) {
    fun toDomain() =
        BenefitCard(
            title = title,
            description = description,
            image = image?.toDomain()?.toExternalImage(),
            backgroundColor = backgroundColor,
            columnsSize = columnsSize
        )
}
