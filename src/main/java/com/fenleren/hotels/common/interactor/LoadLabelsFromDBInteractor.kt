/*
 * Refreshes labels by handing the call straight to the labels repository and returning its Either
 * unchanged, so the Unit request carries no input.
 */
package com.fenleren.hotels.common.interactor

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LabelsRepository
import org.funktionale.either.Either

/**
 * Load labels from database interactor.
 */
class LoadLabelsFromDBInteractor(private val labelsRepository: LabelsRepository) :
    Interactor<Unit, Unit> {

    override suspend fun invoke(request: Unit): Either<DomainException, Unit> {
        return labelsRepository.refreshLabels()
    }
}
