/*
 * Reads and saves the stored LabelsPreferences; each call puts a DomainException on the left of
 * the Either when it fails.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.LabelsPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface LabelsPreferencesRepository {

  suspend fun getLabelsPreferences(): Either<DomainException, LabelsPreferences>

  suspend fun saveLabelsPreferences(labelsPreferences: LabelsPreferences): Either<DomainException, Unit>
}
