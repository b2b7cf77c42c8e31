/*
 * Wraps a BenefitsCardsModule for the UI, keeping its title and description and converting every
 * card through BenefitCardModel's BenefitCard constructor, in the same order.
 */
package com.fenleren.hotels.benefitsloyalty.ui.model

import com.fenleren.hotels.benefitsloyalty.domain.BenefitsCardsModule

data class BenefitCardsModuleModel(
    val title: String?,
    val description: String?,
    val cards: List<BenefitCardModel>
) {

    constructor(benefitsCardsModule: BenefitsCardsModule) : this(
        title = benefitsCardsModule.title,
        description = benefitsCardsModule.description,
        cards = benefitsCardsModule.cards.map { BenefitCardModel(it) }
    )
}
