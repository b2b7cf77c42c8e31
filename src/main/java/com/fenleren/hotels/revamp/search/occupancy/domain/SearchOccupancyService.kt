/*
 * Passes search-preference reads straight to the repository and returns either a DomainException
 * or the SearchPreferences unchanged.
 */
package com.fenleren.hotels.revamp.search.occupancy.domain

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import org.funktionale.either.Either

/**
 * Responsible for business logic interaction concerning the Occupancy SPA.
 */
class SearchOccupancyService(
    private val prefRepository: SearchPreferencesRepository,
) {
    /**
     * Nothing is cached here, so each call asks the repository again.
     */
    fun getSearchPreferences(): Either<DomainException, SearchPreferences> {
        return prefRepository.getSearchPreferences()
    }
}
