/*
 * Checkout members-benefits domain model, built from the content API response.
 */
package com.fenleren.hotels.checkout.members_benefits.domain

import com.fenleren.hotels.data.api.content.response.CheckoutMembersBenefitsResponse

class CheckoutMembersBenefits(
    val title: String,
    val benefits: List<CheckoutBenefit>,
) {
    constructor(entity: CheckoutMembersBenefitsResponse) : this(
        entity.title,
        entity.benefits.map { it.toDomain() }
    )
}
