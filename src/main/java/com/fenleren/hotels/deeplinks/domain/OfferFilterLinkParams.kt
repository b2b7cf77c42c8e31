/*
 * Turns deep link query parameters into offer home filters, checking each value against the
 * filters the screen actually offers. Every field is resolved once, while the object is built.
 * Inputs that are unparseable, blank, in the past or unknown become null rather than failing.
 * toOfferHomeAppliedFilters then merges the resolved fields into one OfferHomeAppliedFilters.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.Category
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAvailableFilters
import org.threeten.bp.LocalDate

class OfferFilterLinkParams(params: Map<String, String>, availableFilters: OfferHomeAvailableFilters) {
    /**
     * A date that fails to parse, or that lies before today, becomes null; today itself is kept.
     */
    private val startDate: LocalDate? = params["startDate"]?.let { runCatching { parseStartDate(it) } }?.getOrNull()
        ?.takeIf { it >= LocalDate.now() }
    /**
     * Kept only when strictly after a valid startDate, so a non-null endDate implies a non-null
     * startDate; an end equal to the start gives null.
     */
    private val endDate: LocalDate? = params["endDate"]?.let { runCatching { parseStartDate(it) } }?.getOrNull()
        ?.takeIf { startDate != null && it > startDate }
    /**
     * A code not found among availableFilters gives null, so an unknown destination, brand or
     * category is ignored instead of applied.
     */
    private val region: DestinationFilter.Region? = params["region"]?.takeIf { it.isNotBlank() }
        ?.let { regionCode -> availableFilters.regions.find { it.code == regionCode } }
    private val country: DestinationFilter.Country? = params["country"]?.takeIf { it.isNotBlank() }
        ?.let { countryCode -> availableFilters.countries.find { it.code == countryCode } }
    private val city: DestinationFilter.City? = params["city"]?.takeIf { it.isNotBlank() }
        ?.let { cityCode -> availableFilters.cities.find { it.code == cityCode } }
    private val brand: BrandType? = params["brand"]?.takeIf { it.isNotBlank() }
        ?.let { brandCode -> availableFilters.brands.find { it.code == brandCode } }
    private val category: Category? =
        params["category"]?.takeIf { it.isNotBlank() }?.let { id -> availableFilters.categories.find { it.id == id } }
    /**
     * toBoolean accepts "true" in any case; any other value, including "false", leaves null, never
     * false.
     */
    private val isRewardsOnly: Boolean? =
        params["isRewardsOnly"]?.toBoolean()?.takeIf { it }

    fun toOfferHomeAppliedFilters(): OfferHomeAppliedFilters =
        OfferHomeAppliedFilters(
            category = category,
            brand = brand,
            checkInDate = startDate.takeIf { endDate != null },
            checkOutDate = endDate.takeIf { startDate != null },
            destinationFilter = city ?: country ?: region,
            rewardsMembersOnly = isRewardsOnly
        )
}
