/*
 * Describes one profile-completion card: the question type that identifies it, plus its title and
 * description text.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

data class CompletionCardModel(
    val id: ProfileCompletionQuestionType,
    val title: String,
    val description: String
)
