/*
 * Carries one checkout benefit's icon and title and converts it into the domain CheckoutBenefit.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.checkout.members_benefits.domain.CheckoutBenefit

data class CheckoutBenefitDTO(
    val icon: String,
    val title: String
) {
    /**
     * Copies both fields unchanged.
     */
    fun toDomain(): CheckoutBenefit {
        return CheckoutBenefit(
            icon = icon,
            title = title
        )
    }
}
