/*
 * Defines where JoinService gets enrollment benefits; a failure comes back as Left.
 */
package com.fenleren.hotels.joinrewardsloyalty.domain

import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

interface EnrollmentRepository {

    suspend fun getBenefits(): Either<DomainException, List<EnrollBenefit>>
}
