/*
 * Drives the profile-questions flow for one question type by loading questions from the service,
 * exposing them through a StateFlow and routing user actions. Loading starts at construction and
 * runs again on Continue, and its result decides whether the navigator opens the form or goes
 * straight to the completed screen. Closing is guarded by the haveUnsavedChanges flag, which the
 * screen reports through an action, so the confirmation dialog appears only once that flag has
 * been set.
 */
package com.fenleren.hotels.profile.questions.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProfileQuestionsViewModel(
    private val type: ProfileCompletionQuestionType,
    private val service: ProfileQuestionsService,
    val navigator: Navigator<ProfileQuestionsDestination>,
    private val router: Router
) : ViewModel() {

    /**
     * Every handler changes this through update and copy, so fields the handler does not touch
     * keep their values.
     */
    private val _state = MutableStateFlow(
        ProfileQuestionsState()
    )
    val state: StateFlow<ProfileQuestionsState> = _state.asStateFlow()

    init {
        getQuestions()
    }

    fun onAction(action: ProfileQuestionsAction) {
        when (action) {
            ProfileQuestionsAction.OnDiscardChanges -> onDiscardChanges()
            ProfileQuestionsAction.OnDismissErrorDialog -> dismissErrorDialog()
            ProfileQuestionsAction.OnDismissUnsavedChangesDialog -> dismissUnsavedChangesDialog()
            ProfileQuestionsAction.OnCloseClicked -> onCloseClicked()
            ProfileQuestionsAction.OnContinueClicked -> onContinueClicked()
            ProfileQuestionsAction.OnMyAccountClicked -> onMyAccountClicked()
            ProfileQuestionsAction.OnClearQuestionAnswers -> clearQuestionAnswers()
            is ProfileQuestionsAction.OnSearchClicked -> openSearchClicked(action.type)
            is ProfileQuestionsAction.OnSubmittedAnswers -> onSubmittedAnswers(action.list)
            is ProfileQuestionsAction.OnHaveUnsavedChanges -> onHaveUnsavedChanges(action.haveUnsavedChanges)
        }
    }

    private fun dismissErrorDialog() {
        _state.update {
            it.copy(
                error = null
            )
        }
    }

    private fun dismissUnsavedChangesDialog() {
        _state.update {
            it.copy(
                showUnsavedChanges = false
            )
        }
    }

    fun onSubmittedAnswers(answers: List<ProfileQuestionAnswer>) {
        // Completion is judged only by count: with 5 loaded questions, 5 answers lead to
        // Completed, while 3 answers lead to Uncompleted.
        if (state.value.questions.size == answers.size)
            navigator.navigate(ProfileQuestionsDestination.Completed)
        else navigator.navigate(ProfileQuestionsDestination.Uncompleted)
    }

    private fun onHaveUnsavedChanges(haveUnsavedChanges: Boolean) {
        _state.update { it.copy(haveUnsavedChanges = haveUnsavedChanges) }
    }

    /**
     * With reported unsaved changes, this shows the confirmation dialog instead of closing;
     * OnDiscardChanges then closes, while OnDismissUnsavedChangesDialog only hides the dialog.
     */
    private fun onCloseClicked() {
        if (state.value.haveUnsavedChanges) {
            _state.update {
                it.copy(
                    showUnsavedChanges = state.value.haveUnsavedChanges
                )
            }
        } else {
            router.close()
        }
    }

    /**
     * Reloads from the service, which also runs the Completed or Form navigation in getQuestions
     * again.
     */
    private fun onContinueClicked() {
        getQuestions()
    }

    private fun onMyAccountClicked() {
        router.close()
    }

    private fun onDiscardChanges() {
        router.close()
    }

    private fun openSearchClicked(type: ProfileCompletionQuestionType) {
        navigator.navigate(ProfileQuestionsDestination.FormSearch(type))
    }

    /**
     * Only the service's stored answers are cleared; the state held here is left unchanged.
     */
    private fun clearQuestionAnswers() {
        service.clearAnswers()
    }

    private fun getQuestions() {
        launch {
            // Loading is raised before the call and cleared on both the error branch and the
            // success branch.
            _state.update { it.copy(loading = true) }
            service.getQuestionsNew(type).fold({ error ->
                _state.update { it.copy(loading = false, error = error) }
            }, { data ->
                _state.update { it.copy(questions = data, loading = false) }
                // An empty result goes straight to Completed, and any loaded questions open the
                // form.
                if (data.isEmpty()) navigator.navigate(ProfileQuestionsDestination.Completed)
                else navigator.navigate(ProfileQuestionsDestination.Form)
            })
        }
    }

}
