/*
 * Turns the user's search preferences into a hotel search, fetches the matching hotels, and
 * returns them with the kind of destination searched. The request is first reduced to a search
 * type, and a missing one fails straight away. The repository result then passes through a chain
 * of right-projected steps. These build the response, save the preferences with the destination's
 * resolved location, and strip that location off again.
 */
package com.fenleren.hotels.resultspage.root.interactor

import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.HotelDestination
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.interactor.Interactor
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelDestinationRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.resultspage.root.domain.SearchHotelsType
import org.funktionale.either.Either

class GetHotelDestinationsInteractor(
    private val hotelDestinationRepository: HotelDestinationRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository
) : Interactor<SearchPreferences, GetHotelDestinationsInteractor.Response> {

    override suspend fun invoke(request: SearchPreferences): Either<DomainException, Response> {
        // If the request has neither a coordinate nor a supported destination type, the repository
        // is never called and the error is returned.
        val searchType = getSearchType(request)
            ?: return Either.left(InternalException(problem = InternalProblem.NO_DESTINATION))

        // Each `right().flatMap` step runs only on a Right. A Left from `getHotels` passes through
        // unchanged, so nothing is saved.
        return hotelDestinationRepository.getHotels(searchType)
            .right()
            .flatMap {
                // Pairs the response with the returned location so that the next step can store
                // it.
                Either.right(
                    Response(
                        it.hotelDestinations,
                        searchType.toDestinationType(),
                        it.matchSearch
                    ) to it.location
                )
            }
            .right()
            .flatMap { responseToLocation ->
                // Remember the resolved location of the searched destination, if there is one
                request.destination?.let { destination ->
                    val searchPreferences = request.copy(
                        destination = destination.copy(location = responseToLocation.second)
                    )
                    // Runs whenever a destination exists, even for a coordinate search. Its return
                    // value is ignored.
                    searchPreferencesRepository.saveSearchPreferences(searchPreferences)
                }
                Either.right(responseToLocation)
            }
            .right()
            .flatMap { responseToLocation ->
                Either.right(responseToLocation.first)
            }
    }

    private fun getSearchType(request: SearchPreferences): SearchHotelsType? {
        return when {
            // A coordinate wins over a destination. A request with both a coordinate and a CITY
            // destination searches by location and reports NEAR_ME.
            request.coordinate != null -> SearchHotelsType.Location(request.coordinate)
            request.destination != null && (
                    request.destination.type == DestinationType.PLACE ||
                            request.destination.type == DestinationType.CITY ||
                            request.destination.type == DestinationType.POI
                    ) -> SearchHotelsType.Place(request.destination.code)
            else -> null
        }
    }

    /**
     * Here `getSearchType` only produces Location or Place. City and Poi still map to PLACE.
     */
    private fun SearchHotelsType.toDestinationType(): DestinationType = when (this) {
        is SearchHotelsType.Location -> DestinationType.NEAR_ME
        is SearchHotelsType.Place, is SearchHotelsType.City, is SearchHotelsType.Poi -> DestinationType.PLACE
    }

    data class Response(
        val hotelDestinations: List<HotelDestination>,
        val destinationType: DestinationType,
        val matchesSearch: Boolean = true
    )
}
