/*
 * Declares one suspending lookup of a hotel's ServicesExtra, with language defaulting to null;
 * failures come back as a DomainException.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.ServicesExtra
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface ServicesExtraRepository {

    suspend fun getServicesExtra(hotelCode: String, language: String? = null): Either<DomainException, ServicesExtra>
}
