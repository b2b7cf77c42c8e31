/*
 * Contract for loading the professional-information questions for a member type, given an
 * authentication string.
 */
package com.fenleren.hotels.profile.professional_details.domain

import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

interface ProfessionalDetailsRepository {
    /**
     * Suspending call whose result holds either a DomainException or the list of question
     * properties.
     */
    suspend fun getProfessionalInformationQuestions(
        authentication: String,
        memberType: MemberType
    ): Either<DomainException, List<ProfileProperty>>
}
