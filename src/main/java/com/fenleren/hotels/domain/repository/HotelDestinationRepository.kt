package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.HotelDestinationWrapper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.resultspage.domain.PlacesNearPlace
import com.fenleren.hotels.resultspage.root.domain.SearchHotelsType
import org.funktionale.either.Either

/**
 * Looks up hotels for a search type, and places near a given place; failures come back as a
 * DomainException.
 */
interface HotelDestinationRepository {
  /**
   * Get the list of hotels given a search type.
   */
  suspend fun getHotels(searchType: SearchHotelsType): Either<DomainException, HotelDestinationWrapper>

  /**
   * Given a place identifier, get the [PlacesNearPlace] for it.
   */
  suspend fun getPlacesNearPlace(placeId: String): Either<DomainException, PlacesNearPlace>
}
