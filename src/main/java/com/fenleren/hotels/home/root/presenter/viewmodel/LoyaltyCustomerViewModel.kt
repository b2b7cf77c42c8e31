/*
 * Builds the home screen's view of a loyalty customer from the domain LoyaltyCustomer, formatting
 * both names with initCap and resolving the raw tier through TierType.get.
 */
package com.fenleren.hotels.home.root.presenter.viewmodel

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.initCap

data class LoyaltyCustomerViewModel(
    val firstName: String,
    val lastName: String,
    val tier: TierType,
    val points: Int?
) {
    /**
     * Points are passed through from the domain point field unchanged, so the nullable points
     * value carries whatever the domain supplies.
     */
    constructor(loyaltyCustomer: LoyaltyCustomer) : this(
        firstName = loyaltyCustomer.firstName.initCap(),
        lastName = loyaltyCustomer.lastName.initCap(),
        tier = TierType.get(loyaltyCustomer.tier),
        points = loyaltyCustomer.point
    )
}
