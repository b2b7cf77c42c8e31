/*
 * Holds offer filter state: optional category and brand, a members-only flag and two nullable
 * flags.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

data class AppliedFiltersModel(
    val category: OffersFilterItemModel.Category?,
    val brand: OffersFilterItemModel.Brand?,
    val rewardsMembersOnly: Boolean,
    val checkInDate: Boolean?,
    val destinationFilter: Boolean?
)
