/*
 * Declares airline lookups that need an authorization string and return either a DomainException
 * or the Airline result, plus a call to remove an airline.
 */
package com.fenleren.hotels.profile.myprofile.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.rewards_preference.domain.Airline
import org.funktionale.either.Either

interface AirlineRepository {
    suspend fun getAirline(code: String, authorization: String): Either<DomainException, Airline>
    suspend fun getAirlines(authorization: String): Either<DomainException, List<Airline>>
    fun removeAirline()
}
