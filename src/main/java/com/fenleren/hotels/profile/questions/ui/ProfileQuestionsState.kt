/*
 * UI state for the profile-questions screen: the loaded questions, loading and error flags, and
 * the flags that decide when the unsaved-changes confirmation dialog is shown.
 */
package com.fenleren.hotels.profile.questions.ui

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer

data class ProfileQuestionsState(
    val questions: List<ProfileProperty> = emptyList(),
    val loading: Boolean = false,
    val error: DomainException? = null,
    val unsavedChanges: Boolean = false,
    val answers: List<ProfileQuestionAnswer> = emptyList(),
    val haveUnsavedChanges: Boolean = false,
    val showUnsavedChanges: Boolean = false,
)
