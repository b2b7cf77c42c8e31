/*
 * Suspend data source for the home screen and for curated cities by country code, failing with a
 * DomainException in Either.
 */
package com.fenleren.hotels.home.root.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.revamp.home.domain.CuratedCity

import org.funktionale.either.Either

interface HomeRepository {

    suspend fun getHome(countryCode: String): Either<DomainException, Home>

    suspend fun getCuratedCities(countryCode: String): Either<DomainException, List<CuratedCity>>
}
