/*
 * Declares one suspending lookup that returns the Policy for a section key, or a DomainException
 * on the left.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface PolicyRepository {

    suspend fun getPolicy(policySection: String): Either<DomainException, Policy>
}
