package com.fenleren.hotels.benefitsloyalty.domain

import com.fenleren.hotels.common.domain.ExternalImage

/**
 * Represents a card for the benefits&loyalty module
 * @property title the title
 * @property description the description for the block
 * @property image the image
 * @property backgroundColor the background color for the block
 * @property columnsSize the number of columns this card should span
 */
data class BenefitCard(
    val title: String?,
    val description: String?,
    val image: ExternalImage?,
    val backgroundColor: String?,
    val columnsSize: Int
)
