/*
 * Pairs optional members' benefits with whether the rate is members-only, for checkout.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.checkout.members_benefits.domain.CheckoutMembersBenefits

data class CheckoutMembersBenefitsModel(
    val checkoutMembersBenefits: CheckoutMembersBenefits?,
    val isMemberOnlyRate: Boolean
)
