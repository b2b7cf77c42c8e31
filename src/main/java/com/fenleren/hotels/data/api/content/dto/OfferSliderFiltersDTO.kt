package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferSliderFilters

data class OfferSliderFiltersDTO(
    val cities: List<String>?,
    val countries: List<String>?,
    val regions: List<String>?,
    val brands: List<String>?,
    val categories: List<String>?,
    val rewards: Boolean?,
    val offers: List<Int>?,
    val hotels: String?,
    val priorities: List<String>?,
    val limit: Int?,
    val dnaSortEnable: Boolean?
) {
    /**
     * Each null list becomes an empty list, so the domain side never sees a null list, while
     * rewards, hotels, limit and dnaSortEnable stay nullable and pass through unchanged.
     */
    fun toDomain() = OfferSliderFilters(
        cities = cities.orEmpty(),
        countries = countries.orEmpty(),
        regions = regions.orEmpty(),
        brands = brands.orEmpty(),
        categories = categories.orEmpty(),
        rewards = rewards,
        offers = offers.orEmpty(),
        hotels = hotels,
        priorities = priorities.orEmpty(),
        limit = limit,
        dnaSortEnable = dnaSortEnable
    )
}
