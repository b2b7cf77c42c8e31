/*
 * Groups offer filter data: flat string lists for categories and brands, plus regions, countries
 * and cities, each a map from a string key to its own DTO type.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersCitiesDTO
import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersCountriesDTO
import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersRegionsDTO

data class OffersFiltersZimbaResponse (
    val categories: List<String>,
    val brands: List<String>,
    val regions: Map<String, ZimbaOffersRegionsDTO>,
    val countries: Map<String, ZimbaOffersCountriesDTO>,
    val cities: Map<String, ZimbaOffersCitiesDTO>
)
