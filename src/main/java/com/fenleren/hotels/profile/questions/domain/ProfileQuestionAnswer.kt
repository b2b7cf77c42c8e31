/*
 * Pairs a profile property with an answer value of any type, which may be null.
 */
package com.fenleren.hotels.profile.questions.domain

import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

data class ProfileQuestionAnswer(
    val section: ProfileProperty,
    val value: Any?
)
