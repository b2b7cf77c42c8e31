/*
 * Declares one suspending read of the profile completion model; a failure comes back as a
 * DomainException on the Left.
 */
package com.fenleren.hotels.profile.myaccount.domain.repository

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletion
import org.funktionale.either.Either

interface ProfileCompletionRepository {

    suspend fun getProfileCompletion(): Either<DomainException, ProfileCompletion>

}
