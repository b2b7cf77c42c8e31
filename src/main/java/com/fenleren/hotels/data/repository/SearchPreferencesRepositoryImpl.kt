/*
 * Stores the user's search preferences through PreferencesHelper and reads them back, wrapping
 * each result in Either. A save with flexible dates also resets price-related filters through
 * FiltersPreferencesRepository. The two getters treat missing data differently: one falls back to
 * a default SearchPreferences, the other reports SETTINGS_NOT_FOUND.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.FiltersPreferencesRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import org.funktionale.either.Either

class SearchPreferencesRepositoryImpl(
    private val filtersPreferencesRepository: FiltersPreferencesRepository,
    private val preferencesHelper: PreferencesHelper
) : SearchPreferencesRepository {

    override fun saveSearchPreferences(searchPreferences: SearchPreferences): Either<DomainException, Unit> =
        runCatching {
            preferencesHelper.saveSearchPreferences(searchPreferences)

            // The reset runs only after the preferences are written. If the reset throws, the new
            // preferences stay saved, but the caller still gets a Left with UNKNOWN_ERROR.
            if (searchPreferences.flexibleDates) {
                filtersPreferencesRepository.resetPriceRelatedFilters()
            }
            Either.right<DomainException, Unit>(Unit)
        }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }

    /**
     * When nothing is stored, a default-constructed SearchPreferences is returned as a Right; only
     * a thrown exception gives a Left.
     */
    override fun getSearchPreferencesOrDefault(): Either<DomainException, SearchPreferences> =
        runCatching {
            Either.right<DomainException, SearchPreferences>(
                preferencesHelper.getSearchPreferences()
                    ?: SearchPreferences()
            )
        }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }

    /**
     * There is no runCatching here, so an exception from the helper reaches the caller. Only a
     * null result becomes a Left.
     */
    override fun getSearchPreferences(): Either<InternalException, SearchPreferences> =
        preferencesHelper.getSearchPreferences()
            ?.let { Either.right(it) }
            ?: Either.left(InternalException(problem = InternalProblem.SETTINGS_NOT_FOUND))

    override fun removeSearchPreferences(): Either<DomainException, Unit> =
        runCatching {
            preferencesHelper.removeSearchPreferences()
            Either.right<DomainException, Unit>(Unit)
        }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }
}
