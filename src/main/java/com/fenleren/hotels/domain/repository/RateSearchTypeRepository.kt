/*
 * Declares rate search type access: a suspending fetch and list read, a synchronous name lookup by
 * id, and a call to clear stored rates.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface RateSearchTypeRepository {

    fun getRateName(id: String): Either<DomainException, String>

    suspend fun getRateSearchTypes(): Either<DomainException, List<RateSearchType>>

    suspend fun fetchRateSearchTypes(): Either<DomainException, Unit>

    fun clearStoredRates()
}
