/*
 * Fetches the country list for the travel-document screens by handing the call straight to the
 * country repository, returning its error or list unchanged.
 */
package com.fenleren.hotels.profile.travel_document.domain

import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class CountriesService(
    private val countryRepository: CountryRepository
) {
    suspend fun getCountriesList(): Either<DomainException, List<Country>> =
        countryRepository.getCountries()
}
