package com.fenleren.hotels.benefitsloyalty.domain

import com.fenleren.hotels.common.domain.ExternalImage

/**
 * Represents the block in the join list for the benefits&loyalty module
 * @property title the title
 * @property description the description for the block
 * @property image the image
 * @property backgroundColor the background color for the block
 */
data class JoinModule(
    val title: String?,
    val description: String?,
    val image: ExternalImage?,
    val backgroundColor: String?
)
