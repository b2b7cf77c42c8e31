package com.fenleren.hotels.confirmation.domain

import com.fenleren.hotels.confirmation.domain.model.StepActivateAccount
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * A repository for managing activate account step data.
 */
interface StepsActivateAccountRepository {
    /**
     * Get the activate account steps
     */
    suspend fun getSteps(): Either<DomainException, List<StepActivateAccount>>
}
