/*
 * Fetches one policy section from the content API and turns it into a domain Policy, with every
 * failure carried as Either.Left. Errors from the API pass through as they are, and a failure
 * while converting the response becomes a MAPPING_ERROR InternalException. A second step then
 * checks every Left, so a not-found error from either source is swapped for a POLICY_NOT_FOUND
 * InternalException.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.PolicyRepository
import org.funktionale.either.Either

class PolicyRepositoryImpl(private val contentApi: ContentApi) : PolicyRepository {

    override suspend fun getPolicy(policySection: String): Either<DomainException, Policy> {
        val policy: Either<DomainException, Policy> = when (val response = contentApi.getPolicy(policySection)) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                Either.right<DomainException, Policy>(response.r.policy.toDomain())
            }.getOrElse {
                // Mapping failures are reported as internal errors
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }
        return when (policy) {
            is Either.Left -> {
                // An API error for which isHttpCodeNotFound() holds becomes an error with the
                // message key appGeneralErrPolicyNotFound; any other error, including a mapping
                // error, is returned unchanged.
                val error = if (policy.l.isHttpCodeNotFound()) {
                    InternalException("appGeneralErrPolicyNotFound", InternalProblem.POLICY_NOT_FOUND)
                } else {
                    policy.l
                }
                Either.Left(error)
            }
            is Either.Right -> Either.right(policy.r)
        }
    }
}
