/*
 * Declares one suspending read of the priority support content, with a DomainException on the Left
 * on failure.
 */
package com.fenleren.hotels.profile.myaccount.domain.repository

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myaccount.domain.model.PrioritySupport
import org.funktionale.either.Either

interface PrioritySupportRepository {

    suspend fun getPrioritySupport(): Either<DomainException, PrioritySupport>

}
