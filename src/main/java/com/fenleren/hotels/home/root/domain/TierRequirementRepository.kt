/*
 * Declares how tier requirements are loaded as a list or cleared, with either operation reporting
 * failure as a DomainException on the left side of the Either.
 */
package com.fenleren.hotels.home.root.domain

import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

interface TierRequirementRepository {
    suspend fun getTierRequirements(): Either<DomainException, List<TierRequirement>>
    suspend fun clearTierRequirements(): Either<DomainException, Unit>
}
