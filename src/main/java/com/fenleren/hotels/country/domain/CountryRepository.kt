/*
 * Declares how the app loads all countries, the countries available to join for a given member
 * type, and the states of one country by code, each as an Either of a DomainException or a list,
 * plus a plain call to remove countries.
 */
package com.fenleren.hotels.country.domain

import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface CountryRepository {

    suspend fun getCountries(): Either<DomainException, List<Country>>

    suspend fun getJoinCountries(memberType: MemberType): Either<DomainException, List<Country>>

    suspend fun getCountryStates(countryCode: String): Either<DomainException, List<CountryState>>

    fun removeCountries()
}
