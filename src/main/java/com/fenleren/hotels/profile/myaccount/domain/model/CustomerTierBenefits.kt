/*
 * Pairs a current and a next TierBenefit; both default to null, so either one can be absent.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class CustomerTierBenefits(
    val currentBenefits: TierBenefit? = null,
    val nextBenefits: TierBenefit? = null
)
