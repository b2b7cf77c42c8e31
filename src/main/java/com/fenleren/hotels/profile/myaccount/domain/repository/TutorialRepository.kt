/*
 * Declares a suspending flag that decides whether the account tutorial opens by itself, and a read
 * of its tutorial descriptions that may fail with a DomainException.
 */
package com.fenleren.hotels.profile.myaccount.domain.repository

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myaccount.domain.model.TutorialDescription
import org.funktionale.either.Either

interface TutorialRepository {

    suspend fun shouldShowTutorialAutomatically(): Boolean

    suspend fun toggleShowTutorialAutomatically(shouldShow: Boolean)

    suspend fun getMyAccountTutorial(): Either<DomainException, List<TutorialDescription>>
}
