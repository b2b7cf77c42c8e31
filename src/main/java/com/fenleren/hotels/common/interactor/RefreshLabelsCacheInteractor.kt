/*
 * Brings the local labels cache up to date by reading the stored label preferences, asking the
 * repository for labels from their last update time, and inserting the result into the cache. Each
 * step runs only when the one before returned Right, so a Left from either lookup ends the chain
 * and is returned.
 */
package com.fenleren.hotels.common.interactor

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LabelsPreferencesRepository
import com.fenleren.hotels.domain.repository.LabelsRepository
import com.fenleren.hotels.domain.repository.RateSearchTypeRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.labels.domain.LabelsDataSource
import org.funktionale.either.Either

class RefreshLabelsCacheInteractor(
    private val labelsRepository: LabelsRepository,
    private val labelsPreferencesRepository: LabelsPreferencesRepository,
    private val rateSearchTypeRepository: RateSearchTypeRepository,
    private val labelsCache: LabelsDataSource
) :
    Interactor<Unit, Unit> {

    override suspend fun invoke(request: Unit): Either<DomainException, Unit> {
        // The result of fetching rate search types does not affect the labels refresh
        rateSearchTypeRepository.fetchRateSearchTypes()
        // When no lastUpdate is stored, the repository is queried with 0L.
        return labelsPreferencesRepository.getLabelsPreferences()
            .right()
            .inlineFlatMap { labelsRepository.getLabels(it.lastUpdate ?: 0L) }
            .right()
            .inlineFlatMap {
                // The result of insertAll is not checked, so Right(Unit) follows once it returns.
                labelsCache.insertAll(it)
                Either.Right(Unit)
            }
    }
}
