/*
 * Option lists the offers landing page can show as filters: categories, brands and destinations
 * split into cities, countries and regions; EMPTY holds five empty lists.
 */
package com.fenleren.hotels.offers.newOffers.landing.domain.entities

import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.destinations.domain.DestinationFilter

data class OfferHomeAvailableFilters(
    val categories: List<Category>,
    val brands: List<BrandType>,
    val cities: List<DestinationFilter.City>,
    val countries: List<DestinationFilter.Country>,
    val regions: List<DestinationFilter.Region>,
) {
    companion object {
        val EMPTY =
            OfferHomeAvailableFilters(
                emptyList(), emptyList(), emptyList(), emptyList(),
                emptyList()
            )
    }
}
