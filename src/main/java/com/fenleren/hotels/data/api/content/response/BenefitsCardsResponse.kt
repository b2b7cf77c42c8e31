/*
 * Maps a cards response whose fields may all be null into a BenefitsCardsModule.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.benefitsloyalty.domain.BenefitsCardsModule
import com.fenleren.hotels.data.api.content.dto.CardBenefitDTO

data class BenefitsCardsResponse(
    val title: String?,
    val description: String?,
    val benefits: List<CardBenefitDTO>?
) {
    /**
     * Title and description may stay null, but a null benefits list becomes an empty card list.
     */
    fun toDomain() = BenefitsCardsModule(
        title = title,
        description = description,
        cards = benefits?.map { it.toDomain() } ?: listOf()
    )
}
