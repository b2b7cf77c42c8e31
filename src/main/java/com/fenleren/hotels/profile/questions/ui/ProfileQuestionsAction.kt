/*
 * Declares the closed set of user events for the profile questions UI; because the interface is
 * sealed, exhaustive when expressions over it must add a branch for any new case.
 */
package com.fenleren.hotels.profile.questions.ui

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer

sealed interface ProfileQuestionsAction {
  data object OnCloseClicked : ProfileQuestionsAction
  data object OnMyAccountClicked : ProfileQuestionsAction
  /**
   * Delivers all submitted answers together in one event rather than one event per answer.
   */
  data class OnSubmittedAnswers(val list: List<ProfileQuestionAnswer>) : ProfileQuestionsAction
  data object OnContinueClicked : ProfileQuestionsAction
  data class OnSearchClicked(val type: ProfileCompletionQuestionType) : ProfileQuestionsAction
  data object OnClearQuestionAnswers : ProfileQuestionsAction
  data object OnDismissErrorDialog : ProfileQuestionsAction
  data object OnDiscardChanges : ProfileQuestionsAction
  data object OnDismissUnsavedChangesDialog : ProfileQuestionsAction
  data class OnHaveUnsavedChanges(val haveUnsavedChanges: Boolean) : ProfileQuestionsAction
}
