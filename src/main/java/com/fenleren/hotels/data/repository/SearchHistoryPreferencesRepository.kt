/*
 * Keeps a short history of destination searches in preferences as timestamp and destination pairs,
 * latest saved first. Every read and every save starts from getFilteredResults, which drops
 * entries older than thirty days and keeps at most four. Saving rewrites the whole list with the
 * new entry in front and one entry per destination code. Any exception comes back as an
 * InternalException with UNKNOWN_ERROR instead of being thrown.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.SearchHistoryRepository
import org.funktionale.collections.prependTo
import org.funktionale.either.Either

class SearchHistoryPreferencesRepository(
    private val preferences: PreferencesHelper
) : SearchHistoryRepository {

    override suspend fun getRecentSearches(): Either<DomainException, List<DestinationHistorySearch>> =
        runCatching {
            Either.right<DomainException, List<DestinationHistorySearch>>(
                getFilteredResults()
                    .map { it.second }
            )
        }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }

    override suspend fun saveSearch(
        timestamp: Long,
        destination: DestinationHistorySearch
    ): Either<DomainException, Unit> = runCatching {
        (timestamp to destination prependTo getFilteredResults())
            .distinctBy { it.second.code }
            .also { preferences.saveSearchHistory(it) }
        Either.right<DomainException, Unit>(Unit)
    }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }

    // Only searches that are already in the history get saved again
    override suspend fun updateSearch(
        timestamp: Long,
        destination: DestinationHistorySearch
    ): Either<DomainException, Unit> = runCatching {
        // A match returns saveSearch's own Either, which already turns its failures into a Left;
        // no match returns success without writing anything.
        if (getFilteredResults().any { (_, dest) -> dest.code == destination.code }) {
            saveSearch(timestamp, destination)
        } else {
            Either.right<DomainException, Unit>(Unit)
        }
    }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }

    override suspend fun clearSearch(): Either<DomainException, Unit> = runCatching {
        preferences.clearSearchHistory()
        Either.right<DomainException, Unit>(Unit)
    }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }

    private fun getFilteredResults(): List<Pair<Long, DestinationHistorySearch>> =
        preferences.getSearchHistory()
            .filter { (timestamp, _) -> System.currentTimeMillis() < timestamp + THIRTY_DAYS_MILLIS }
            .take(MAX_HISTORY_SIZE)

    companion object {
        const val MAX_HISTORY_SIZE = 4
        // The Long literals keep the product from overflowing Int: 2,592,000,000 ms is larger than
        // Int.MAX_VALUE, 2,147,483,647.
        const val THIRTY_DAYS_MILLIS = 30L * 24L * 60L * 60L * 1000L
    }
}
