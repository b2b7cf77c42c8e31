/*
 * Passes filter-preference saves and reads straight to the repository. It returns the repository's
 * Either: a DomainException on the left, or the preferences on the right.
 */
package com.fenleren.hotels.resultspage.root.domain

import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.FiltersPreferencesRepository
import org.funktionale.either.Either

class FiltersService(
    private val filtersPreferencesRepository: FiltersPreferencesRepository
) {

    fun saveFilters(request: FiltersPreferences): Either<DomainException, FiltersPreferences> =
        filtersPreferencesRepository.saveFiltersPreferences(request)

    /**
     * Nothing is cached here, so each call reads from the repository.
     */
    fun getFilterPreferences(): Either<DomainException, FiltersPreferences> =
        filtersPreferencesRepository.getFiltersPreferences()

}
