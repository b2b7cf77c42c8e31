/*
 * Declares loading of profile cards and B2B or B2C questions, and saving of answers. Each
 * suspending call returns an Either holding a DomainException on failure or the result on success.
 */
package com.fenleren.hotels.profile.questions.domain

import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import org.funktionale.either.Either

interface ProfileQuestionsRepository {

    fun clearCache()

    suspend fun getCardsProfile(): Either<DomainException, List<ProfileProperty>>

    /**
     * Unlike the B2C call, this one needs an authentication string and a member type.
     */
    suspend fun getQuestionsB2B(
        authentication: String,
        memberType: MemberType,
    ): Either<DomainException, List<ProfileProperty>>

    suspend fun getQuestionsB2C(): Either<DomainException, List<ProfileProperty>>

    /**
     * Takes an authentication string, as B2B loading does.
     */
    suspend fun updateAnswers(
        authentication: String,
        answers: List<ProfileQuestionAnswer>,
    ): Either<DomainException, Unit>
}
