/*
 * Bundles rate entries with a minimum stay and flags, and derives the match state once at
 * construction.
 */
package com.fenleren.hotels.common.domain

data class Rates(
    val rates: List<Rate>,
    val minNightsStay: Int?,
    val searchApplicable: Boolean,
    val freeUpgradeBB: Boolean,
) {
    val matchesSearch = rates.any(Rate::matchesSearch)
    /**
     * Must stay below matchesSearch, because it reads that value while the object is being built.
     */
    val rateNoAvailability = RateNoAvailability.with(searchApplicable, matchesSearch)
}
