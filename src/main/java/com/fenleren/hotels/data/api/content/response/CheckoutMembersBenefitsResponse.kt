/*
 * Carries a checkout section title together with its list of benefit DTOs.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.CheckoutBenefitDTO

data class CheckoutMembersBenefitsResponse(
    val title: String,
    val benefits: List<CheckoutBenefitDTO>
)
