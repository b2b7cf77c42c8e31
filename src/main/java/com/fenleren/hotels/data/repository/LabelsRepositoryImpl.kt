/*
 * Fetches labels from the content API, saves the response to preferences and the DAO, then returns
 * whatever the DAO holds. refreshLabels copies DAO rows into the cache, and removeLabels clears
 * both stores. Only refresh and remove turn thrown exceptions into an InternalException with
 * UNKNOWN_ERROR.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.LabelsPreferences
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.LabelsPreferencesRepository
import com.fenleren.hotels.domain.repository.LabelsRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.labels.domain.Labels
import com.fenleren.hotels.labels.domain.LabelsDataSource
import org.funktionale.either.Either

class LabelsRepositoryImpl(
    private val contentApi: ContentApi,
    private val labelsPreferencesRepository: LabelsPreferencesRepository,
    private val labelsDao: LabelsDataSource,
    private val labelsCache: LabelsDataSource
) : LabelsRepository {

    override suspend fun getLabels(lastUpdate: Long): Either<DomainException, List<Labels>> {
        // A null or empty store discards the caller's timestamp, so lastUpdate 1700 with no stored
        // rows requests from 0.
        val lastUpdateNotNullOrEmpty = if (labelsDao.getAll().isNullOrEmpty()) {
            null
        } else {
            lastUpdate
        }

        // The remote result only refreshes the stored labels; the stored labels are always returned.
        contentApi.getLabels(lastUpdateNotNullOrEmpty ?: 0)
            .right()
            .inlineFlatMap { labelsResponse ->
                labelsPreferencesRepository.saveLabelsPreferences(LabelsPreferences(labelsResponse))
                // Rows are written only when the API result is Right.
                labelsDao.insertAll(labelsResponse.labels.map { Labels(it.key, it.value) })
                Either.Right(labelsResponse)
            }

        // A Left from the API is ignored, and a null from the DAO becomes an empty list.
        return Either.right(labelsDao.getAll().orEmpty())
    }

    override suspend fun refreshLabels(): Either<DomainException, Unit> = runCatching<Either<DomainException, Unit>> {
        // A null DAO result skips the copy but still yields Right.
        labelsDao.getAll()?.let { labelsCache.insertAll(it) }
        Either.right(Unit)
    }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }

    override suspend fun removeLabels(): Either<DomainException, Unit> = runCatching<Either<DomainException, Unit>> {
        // The DAO is cleared first, so if this throws, the cache keeps its rows.
        labelsDao.removeAll()
        labelsCache.removeAll()
        Either.right(Unit)
    }.getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }
}
