/*
 * Reads and saves OffersFiltersPreferences without suspending. Unlike
 * FiltersPreferencesRepository, saving returns Unit rather than the saved value.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.OffersFiltersPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface OffersFiltersPreferencesRepository {
    fun getFiltersPreferences(): Either<DomainException, OffersFiltersPreferences>
    fun saveFiltersPreferences(newFiltersPreferences: OffersFiltersPreferences): Either<DomainException, Unit>
}
