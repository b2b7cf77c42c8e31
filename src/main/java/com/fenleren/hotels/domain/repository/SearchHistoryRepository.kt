/*
 * Declares suspending storage of recent destination searches: read the list, save or update an
 * entry alongside a Long timestamp, and clear them all, each returning Either with a
 * DomainException on failure.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface SearchHistoryRepository {
    suspend fun getRecentSearches(): Either<DomainException, List<DestinationHistorySearch>>
    suspend fun saveSearch(timestamp: Long, destination: DestinationHistorySearch): Either<DomainException, Unit>
    suspend fun updateSearch(timestamp: Long, destination: DestinationHistorySearch): Either<DomainException, Unit>
    suspend fun clearSearch(): Either<DomainException, Unit>
}
