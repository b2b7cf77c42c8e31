package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Repository to provide access to [FiltersPreferences] data.
 */
interface FiltersPreferencesRepository {
  /**
   * Get filters preferences.
   */
  fun getFiltersPreferences(): Either<DomainException, FiltersPreferences>

  /**
   * Save [FiltersPreferences].
   */
  fun saveFiltersPreferences(filtersPreferences: FiltersPreferences): Either<DomainException, FiltersPreferences>

  /**
   * Reset the price related filters.
   */
  fun resetPriceRelatedFilters(): Either<DomainException, Unit>
}
