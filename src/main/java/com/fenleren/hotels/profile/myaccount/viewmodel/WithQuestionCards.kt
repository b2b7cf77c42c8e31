/*
 * Copies the view state with the completion questions rebuilt from the given cards; if profile
 * completion is null, the cards are dropped.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionCard
import com.fenleren.hotels.profile.myaccount.view.MyAccountViewState

internal fun MyAccountViewState.withQuestionCards(list: List<ProfileCompletionCard>) =
    copy(profileCompletion = profileCompletion?.copy(questions = list.toQuestionCardsModel()))
