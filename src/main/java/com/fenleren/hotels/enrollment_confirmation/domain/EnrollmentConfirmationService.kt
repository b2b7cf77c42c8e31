/*
 * Loads the B2C profile questions from the repository and narrows them to enrollment ones,
 * returning either the repository's error or the filtered list.
 */
package com.fenleren.hotels.enrollment_confirmation.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsRepository
import org.funktionale.either.Either

/**
 * Holds no state of its own, so each call goes to the repository anew and reflects whatever it
 * returns at that moment.
 */
class EnrollmentConfirmationService(
    private val profileQuestionsRepository: ProfileQuestionsRepository
) {
    // Keeps only the questions that belong to the enrollment flow; errors are passed through unchanged.
    suspend fun getEnrollmentConfirmationQuestions(): Either<DomainException, List<ProfileProperty>> =
        when (val questions = profileQuestionsRepository.getQuestionsB2C()) {
            is Either.Left -> Either.Left(questions.l)
            is Either.Right -> Either.Right(
                questions.r.filter { question -> question.questionType.isEnrollmentQuestion }
            )
        }
}
