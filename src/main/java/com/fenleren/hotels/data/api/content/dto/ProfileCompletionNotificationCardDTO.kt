/*
 * Holds a profile completion notification card with title and text; its question type id may be
 * null.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

data class ProfileCompletionNotificationCardDTO(
    val id: ProfileCompletionQuestionType?,
    val title: String,
    val text: String,
)
