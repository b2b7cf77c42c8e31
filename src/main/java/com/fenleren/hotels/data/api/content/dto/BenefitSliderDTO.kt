/*
 * Copies a title and an optional icon unchanged into one of two domain types, so one payload feeds
 * both.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.firstlauncher.root.domain.HighlightedBenefitSlider
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollBenefit

data class BenefitSliderDTO constructor(
    val title: String,
    val icon: String?
) {
    fun toDomain(): HighlightedBenefitSlider {
        return HighlightedBenefitSlider(
            title = title,
            icon = icon
        )
    }

    /**
     * A null icon passes through unchanged here too.
     */
    fun toEnrollBenefit(): EnrollBenefit {
        return EnrollBenefit(
            title = title,
            icon = icon
        )
    }
}
