/*
 * Builds a Compose UI model from a domain BenefitCard, turning its color into a Compose Color and
 * its column count into a card size.
 */
package com.fenleren.hotels.benefitsloyalty.ui.model

import androidx.compose.ui.graphics.Color
import com.fenleren.hotels.benefitsloyalty.domain.BenefitCard
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.compose.asComposeColor
import com.fenleren.hotels.compose.components.DisplayCardConfig

data class BenefitCardModel private constructor(
    val title: String?,
    val description: String?,
    val image: ExternalImage?,
    val backgroundColor: Color?,
    val size: DisplayCardConfig.Size,
) {

    constructor(card: BenefitCard) : this(
        title = card.title,
        description = card.description,
        image = card.image,
        backgroundColor = card.backgroundColor?.asComposeColor(),
        size = card.columnsSize.takeIf { it == 1 }?.let { DisplayCardConfig.Size.SMALL }
            ?: DisplayCardConfig.Size.MEDIUM
    )
}
