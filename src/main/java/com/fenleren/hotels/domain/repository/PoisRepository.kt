/*
 * Declares the suspending contract for loading a hotel's points of interest and their types, each
 * returned as Either with DomainException on the left.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.atractions.domain.models.PoiType
import com.fenleren.hotels.common.domain.Pois
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface PoisRepository {

    suspend fun getPois(hotelCode: String, limit: Int? = null): Either<DomainException, Pois>

    suspend fun getPoiTypes(hotelCode: String): Either<DomainException, List<PoiType>>
}
