/*
 * Bundles a checkout occupancy together with a checkout rate as one value.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.confirmation.domain.model.CheckoutRate

data class StayOccupancy(
    val occupancy: CheckoutOccupancy,
    val rate: CheckoutRate
)
