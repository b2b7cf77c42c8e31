/*
 * Holds one profile-completion prompt: its question type plus title and text.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class ProfileCompletionCard(
    val id: ProfileCompletionQuestionType,
    val title: String,
    val text: String,
)
