/*
 * Persists label preferences through PreferencesHelper. Any throwable from the helper is turned
 * into an InternalException with UNKNOWN_ERROR, so callers receive only Either results. What a
 * read returns before any save depends on PreferencesHelper.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.LabelsPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.LabelsPreferencesRepository
import org.funktionale.either.Either

class LabelsPreferencesRepositoryImpl(
    private val preferencesHelper: PreferencesHelper
) : LabelsPreferencesRepository {
    override suspend fun saveLabelsPreferences(labelsPreferences: LabelsPreferences) : Either<DomainException, Unit> {
        return try {
            // Success is reported only after the helper call returns without throwing; the Unit
            // carries no data.
            preferencesHelper.saveLabelsPreferences(labelsPreferences)
            Either.right(Unit)
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    override suspend fun getLabelsPreferences() : Either<DomainException, LabelsPreferences> {
        return try {
            // The helper's value is placed in Right unchanged, and any throwable from the read
            // goes to the catch below.
            Either.right(preferencesHelper.getLabelsPreferences())
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }
}
