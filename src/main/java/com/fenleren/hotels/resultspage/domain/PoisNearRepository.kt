/*
 * Declares a suspending lookup of points of interest for a list of hotel codes, which returns
 * either a DomainException or the list.
 */
package com.fenleren.hotels.resultspage.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface PoisNearRepository {
    suspend fun getPoisNear(hotelCodes:List<String>): Either<DomainException, List<PoiNear>>
}
