/*
 * Declares suspending lookups for two experiences, each returning either a DomainException on
 * failure or the experience itself.
 */
package com.fenleren.hotels.qubit.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface QuBitExperienceRepository {

    suspend fun getPropertyCheckedExperience(): Either<DomainException, QuBitPropertyCheckedExperience>

    suspend fun getUniqueSellingPointsExperience(): Either<DomainException, UniqueSellingPointExperience>

}
