/*
 * Wraps the list of countries returned by the content API.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.CountryDTO

data class CountriesResponse(val countries: List<CountryDTO>)
