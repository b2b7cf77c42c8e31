/*
 * Adapts PreferencesHelper to the repository's Either results: each method runs the helper inside
 * a try block and turns any Throwable into a Left holding an InternalException with UNKNOWN_ERROR,
 * so callers get errors as values instead of exceptions. Saving and reading pass straight through
 * to the helper. resetPriceRelatedFilters reads the stored preferences, edits them and writes them
 * back, in that order, so it works on whatever the helper returns at that moment.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.FiltersPreferencesRepository
import kotlin.Unit
import org.funktionale.either.Either

class FiltersPreferencesRepositoryImpl constructor(private val preferencesHelper: PreferencesHelper) :
    FiltersPreferencesRepository {
    /**
     * On success the Right holds the same object the caller passed in, not a value read back from
     * storage.
     */
    override fun saveFiltersPreferences(filtersPreferences: FiltersPreferences): Either<DomainException, FiltersPreferences> {
        return try {
            preferencesHelper.saveFiltersPreferences(filtersPreferences)
            Either.right(filtersPreferences)
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    override fun getFiltersPreferences(): Either<DomainException, FiltersPreferences> {
        return try {
            Either.right(preferencesHelper.getFiltersPreferences())
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    /**
     * If the read throws, the save is never attempted and Left is returned.
     */
    override fun resetPriceRelatedFilters(): Either<DomainException, Unit> {
        return try {
            val current = preferencesHelper.getFiltersPreferences()
            // Clears the four price-related properties (fifth to eighth)
            val filters = current.copy(
                current.component1(),
                current.component2(),
                current.component3(),
                current.component4(),
                null,
                null,
                null,
                null
            )

            // Clears the sort order (fourth property) when it sorts by price
            val updFilters = filters.sortBy?.let {
                // When sortBy is null the elvis keeps the price-cleared filters unchanged, so a
                // reset with no sort order still gets saved.
                if(it.isPrice()) filters.copy(filters.component1(), filters.component2(), filters.component3(), null) else filters
            } ?: filters

            preferencesHelper.saveFiltersPreferences(updFilters)
            Either.right(Unit)
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }
}
