/*
 * Coordinates destination lookup with search history and saved search preferences. getDestinations
 * either turns repository matches into current-search results or, when the request fails the
 * search criteria, clears the current search and returns recent searches instead. Both paths pass
 * errors through unchanged as Left. The preference methods delegate directly to their repository.
 */
package com.fenleren.hotels.destinations.domain

import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.shouldApplySearchCriteria
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SearchHistoryRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import org.funktionale.either.Either

class DestinationService(
    private val destinationRepository: DestinationRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository
) {

    /**
     * Searches destinations for [request]; when the request doesn't qualify for a search,
     * the current search is cleared and the recent searches are returned instead.
     */
    suspend fun getDestinations(request: String): Either<DomainException, Response> {
        // The shared shouldApplySearchCriteria check alone decides whether this is a live search
        // or a history lookup.
        return if (shouldApplySearchCriteria(request)) {
            // A Left is rebuilt as a new Left holding the same exception, so that its type matches
            // the list of DestinationCurrentSearch. On Right, each Destination is wrapped one to
            // one, keeping the order.
            val searches: Either<DomainException, List<DestinationCurrentSearch>> =
                when (val destinations = destinationRepository.getDestinations(request)) {
                    is Either.Left -> Either.Left(destinations.l)
                    is Either.Right -> Either.Right(
                        destinations.r.map {
                            DestinationCurrentSearch(it)
                        }
                    )
                }
            // An empty match list still produces SearchResults with no entries and does not fall
            // back to history.
            when (searches) {
                is Either.Left -> Either.Left(searches.l)
                is Either.Right -> Either.Right(Response.SearchResults(searches.r))
            }
        } else {
            // The current search is cleared before history is read, so it stays cleared even if
            // reading the recent searches then fails.
            searchHistoryRepository.clearSearch()
            when (val recentSearches = searchHistoryRepository.getRecentSearches()) {
                is Either.Left -> Either.Left(recentSearches.l)
                is Either.Right -> Either.Right(Response.SearchHistory(recentSearches.r))
            }
        }
    }

    fun saveSearchPreferences(request: SearchPreferences): Either<DomainException, Unit> =
        searchPreferencesRepository.saveSearchPreferences(request)

    fun getSearchPreferences(): Either<DomainException, SearchPreferences> =
        searchPreferencesRepository.getSearchPreferences()

    fun removeSearchPreferences(): Either<DomainException, Unit> =
        searchPreferencesRepository.removeSearchPreferences()

    /**
     * Both cases hold lists of destinations, so callers tell live results from history by the
     * subtype.
     */
    sealed class Response {
        data class SearchResults(val destinations: List<DestinationCurrentSearch>) : Response()
        data class SearchHistory(val destinations: List<DestinationHistorySearch>) : Response()
    }
}
