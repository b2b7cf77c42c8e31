/*
 * Nests the answers to profile questions under customerProfile, built from a list of domain
 * answers.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.data.api.loyalty.dto.ProfileQuestionsDTO
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer

data class ProfileQuestionsRequest(
    val customerProfile: ProfileQuestionsDTO
) {
    /**
     * Turning the list into a single DTO is delegated to ProfileQuestionsDTO.from.
     */
    constructor(answers: List<ProfileQuestionAnswer>) : this(
        customerProfile = ProfileQuestionsDTO.from(answers)
    )
}
