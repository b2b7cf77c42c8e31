/*
 * Declares a suspending lookup of attractions extras by hotel code, returning failures as the
 * Either's left DomainException rather than throwing them.
 */
package com.fenleren.hotels.atractions.domain

import com.fenleren.hotels.atractions.domain.models.AttractionsExtra
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface AttractionsExtraRepository {
    suspend fun getAttractionsExtra(hotelCode: String, language: String? = null): Either<DomainException, AttractionsExtra>
}
