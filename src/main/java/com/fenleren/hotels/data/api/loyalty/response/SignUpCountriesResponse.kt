/*
 * Wraps the list of country DTOs returned for loyalty sign-up.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.CountryDTO

data class SignUpCountriesResponse(
    val countries: List<CountryDTO>
)
