/*
 * Carries one profile-completion question card: its question id, property profile type, question
 * text and optional display settings.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.PropertyProfileType

/**
 * Subtitle, icon, selection limit and image flag are nullable, so consumers must handle their
 * absence.
 */
data class CardProfileDTO(
    val id: ProfileCompletionQuestionType,
    val type: PropertyProfileType,
    val question: String,
    val subtitle: String?,
    val icon: String?,
    val maxNumberSelectableResponse: Int?,
    val showImagesInResponses: Boolean?
)
