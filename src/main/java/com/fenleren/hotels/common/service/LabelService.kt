/*
 * Thin layer over label preferences. Reads and saves go straight to the repository, and the cache
 * refresh goes to an interactor. Each method returns the repository's or interactor's Either
 * unchanged, so DomainException failures reach the caller.
 */
package com.fenleren.hotels.common.service

import com.fenleren.hotels.common.domain.LabelsPreferences
import com.fenleren.hotels.common.interactor.RefreshLabelsCacheInteractor
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LabelsPreferencesRepository
import org.funktionale.either.Either

class LabelService(
    private val labelsPreferencesRepository: LabelsPreferencesRepository,
    private val refreshLabelsCacheInteractor: RefreshLabelsCacheInteractor
) {

    suspend fun getLabelsPreferences(): Either<DomainException, LabelsPreferences> =
        labelsPreferencesRepository.getLabelsPreferences()

    suspend fun saveLabelsPreferences(labelsPreferences: LabelsPreferences): Either<DomainException, Unit> =
        labelsPreferencesRepository.saveLabelsPreferences(labelsPreferences)

    /**
     * The interactor is invoked with Unit as its only input, so this method takes no parameters.
     */
    suspend fun refreshLabelsCache(): Either<DomainException, Unit> =
        refreshLabelsCacheInteractor(Unit)
}
