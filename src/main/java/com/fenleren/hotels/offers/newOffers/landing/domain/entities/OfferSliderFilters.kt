/*
 * Immutable filter criteria for one offer slider: every list defaults to empty and every nullable
 * field to null, so a construction without arguments leaves each field unset.
 */
package com.fenleren.hotels.offers.newOffers.landing.domain.entities

data class OfferSliderFilters(
    val cities: List<String> = listOf(),
    val countries: List<String> = listOf(),
    val regions: List<String> = listOf(),
    val brands: List<String> = listOf(),
    val categories: List<String> = listOf(),
    val rewards: Boolean? = null,
    val offers: List<Int> = listOf(),
    val hotels: String? = null,
    val priorities: List<String> = listOf(),
    val limit: Int? = null,

    val dnaSortEnable: Boolean? = null
)
