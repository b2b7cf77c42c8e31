/*
 * Carries a promo code's ten optional hotel filter lists between the API layer and the domain
 * HotelFilters, converting in both directions field by field and passing each list through as is.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.discovery.detail.domain.HotelFilters

data class PromocodeHotelFiltersDTO(
    val cities: List<String>? = null,
    val countries: List<String>? = null,
    val regions: List<String>? = null,
    val brands: List<String>? = null,
    val hotelStatus: List<String>? = null,
    val hotelTypes: List<String>? = null,
    val hotelServices: List<String>? = null,
    val hotelLocations: List<String>? = null,
    val accessibilityFeatures: List<String>? = null,
    val hotelCodes: List<String>? = null
) {
    /**
     * Each list is handed over unchanged, so a null filter stays null and an empty list stays
     * empty.
     */
    fun toDomain() = HotelFilters(
        cities = cities,
        countries = countries,
        regions = regions,
        brands = brands,
        hotelStatus = hotelStatus,
        hotelTypes = hotelTypes,
        hotelServices = hotelServices,
        hotelLocations = hotelLocations,
        accessibilityFeatures = accessibilityFeatures,
        hotelCodes = hotelCodes
    )

    /**
     * Arguments are positional in the primary constructor's order, and every field is
     * List<String>?, so reordering either list would silently swap filters.
     */
    constructor(hotelFilters: HotelFilters) : this(
        hotelFilters.cities,
        hotelFilters.countries,
        hotelFilters.regions,
        hotelFilters.brands,
        hotelFilters.hotelStatus,
        hotelFilters.hotelTypes,
        hotelFilters.hotelServices,
        hotelFilters.hotelLocations,
        hotelFilters.accessibilityFeatures,
        hotelFilters.hotelCodes
    )
}
