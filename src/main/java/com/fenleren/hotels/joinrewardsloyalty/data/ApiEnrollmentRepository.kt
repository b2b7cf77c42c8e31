/*
 * Fetches enrollment benefits from the content API and maps each item to a domain EnrollBenefit,
 * returning failures as a Left instead of throwing.
 */
package com.fenleren.hotels.joinrewardsloyalty.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollBenefit
import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollmentRepository
import org.funktionale.either.Either

class ApiEnrollmentRepository(
    private val contentApi: ContentApi
) : EnrollmentRepository {

    override suspend fun getBenefits(): Either<DomainException, List<EnrollBenefit>> {
        // Through the right projection, an API Left passes through unchanged and only a Right is
        // mapped.
        return contentApi.getEnrollmentBenefits().right().flatMap {
            // If mapping any single item throws, the whole list becomes a Left MAPPING_ERROR that
            // wraps the cause.
            try {
                Either.Right(it.benefits.map { inputModel -> inputModel.toEnrollBenefit() })
            } catch (ex: Throwable) {
                Either.Left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = ex))
            }
        }
    }
}
