/*
 * Keeps offer filter preferences in one in-memory field, so they last only as long as this
 * repository instance. Saving replaces the stored object, and reading returns that same reference.
 * Both operations report through Either, with UNKNOWN_ERROR as their failure problem.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.OffersFiltersPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.OffersFiltersPreferencesRepository
import org.funktionale.either.Either

class InMemoryOffersFiltersPreferencesRepository : OffersFiltersPreferencesRepository {

    /**
     * Starts as a default OffersFiltersPreferences, so a read before any save still succeeds with
     * defaults.
     */
    private var filtersPreferences: OffersFiltersPreferences = OffersFiltersPreferences()

    override fun saveFiltersPreferences(newFiltersPreferences: OffersFiltersPreferences) : Either<DomainException, Unit> {
        return try {
            // The reference is stored as given, so later changes to a mutable object would show up
            // in reads.
            filtersPreferences = newFiltersPreferences
            Either.right(Unit)
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    override fun getFiltersPreferences() : Either<DomainException, OffersFiltersPreferences> {
        return try {
            Either.right(filtersPreferences)
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

}
