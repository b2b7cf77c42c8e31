/*
 * Loads the account activation steps from the content API and converts each response entry into a
 * StepActivateAccount. It returns the list in response order, or a left InternalException when
 * casting or converting fails.
 */
package com.fenleren.hotels.confirmation.data

import com.fenleren.hotels.confirmation.domain.StepsActivateAccountRepository
import com.fenleren.hotels.confirmation.domain.model.StepActivateAccount
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.StepsActivateAccountResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class StepsActivateAccountRepositoryImpl(private val contentApi: ContentApi) :
    StepsActivateAccountRepository {
    override suspend fun getSteps(): Either<DomainException, List<StepActivateAccount>> =
        contentApi.getStepsActivateAccount().right().inlineFlatMap { result ->
            try {
                with(result as StepsActivateAccountResponse) {
                    val steps = this.steps.map {
                        it.toDomain()
                    }
                    Either.right(steps)
                }
            } catch (t: Throwable) {
                Either.left(InternalException(cause = t, problem = InternalProblem.MAPPING_ERROR))
            }
        }
}
