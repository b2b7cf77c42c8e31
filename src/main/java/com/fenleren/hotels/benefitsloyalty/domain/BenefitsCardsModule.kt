package com.fenleren.hotels.benefitsloyalty.domain

/**
 * Benefits cards for the benefits&loyalty module
 * @property title the optional top title
 * @property description the optional description
 * @property cards the cards of the module
 */
data class BenefitsCardsModule(
    val title: String?,
    val description: String?,
    val cards: List<BenefitCard>
)
