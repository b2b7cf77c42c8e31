/*
 * Drives a tag-style profile question screen for one question type. It copies the service's stored
 * answers into a single state flow and applies list toggles, chip removals and search text to that
 * state. Selections are written back through the service. Answer collection starts when the view
 * model is created, and each emission replaces both the sorted option list and the selected set.
 * Chip removal and the save action persist at once, while list toggles only change local state
 * until save.
 */
package com.fenleren.hotels.profile.questions.tags

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsPropertyAnswers
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsService
import com.fenleren.hotels.profile.questions.ui.ProfileQuestionsDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class ProfileQuestionsTagsViewModel(
    val type: ProfileCompletionQuestionType,
    val service: ProfileQuestionsService,
    val navigator: Navigator<ProfileQuestionsDestination>,
) : ViewModel() {

    /**
     * State starts with only the question type, and the option and selection lists fill in once
     * the answer flow first emits a non-null value.
     */
    private val _viewState = MutableStateFlow(ProfileQuestionsTagsState(questionType = type))
    val viewState: StateFlow<ProfileQuestionsTagsState> = _viewState.asStateFlow()

    fun onAction(action: ProfileQuestionsTagsAction) {
        when (action) {
            is ProfileQuestionsTagsAction.OnItemListClicked -> toggleItem(
                action.item,
                action.selected,
                _viewState.value.maxSelectionsReached
            )
            ProfileQuestionsTagsAction.OnBackPressed -> navigateBack()
            is ProfileQuestionsTagsAction.OnSavePressed -> handleSaveAnswers()
            is ProfileQuestionsTagsAction.OnUpdateSearch -> updateSearch(action.text)
            is ProfileQuestionsTagsAction.OnChipClicked -> removeItem(action.item)
        }
    }

    private fun removeItem(item: CatalogProfileItem) {
        _viewState.update { it.copy(selectedAnswers = it.selectedAnswers.minus(item)) }
        saveAnswers()
    }

    /**
     * Options are sorted by their text, and a null response list becomes empty. The service's
     * answers replace the selection wholesale, so unsaved toggles are lost if the flow emits
     * again.
     */
    private fun updateState(state: ProfileQuestionsPropertyAnswers) {
        _viewState.update {
            it.copy(
                listAnswers = state.property.responses?.sortedBy { it.text }
                    ?: emptyList(),
                selectedAnswers = state.answers
            )
        }
    }

    /**
     * Here selected is the item's state before the click. An unselected item is added only while
     * the cap isn't reached, and is otherwise ignored, while a selected item is always removed.
     */
    private fun toggleItem(item: CatalogProfileItem, selected: Boolean, maxSelectionsReached: Boolean) {
        if (!selected && !maxSelectionsReached) _viewState.update { it.copy(selectedAnswers = it.selectedAnswers + item) }
        else if (selected) _viewState.update { it.copy(selectedAnswers = it.selectedAnswers - item) }
    }

    private fun handleSaveAnswers() {
        saveAnswers()
    }

    private fun updateSearch(text: String) {
        _viewState.update { it.copy(searchText = text) }
    }

    private fun navigateBack() {
        navigator.backTo()
    }

    private fun saveAnswers() {
        launch {
            service.saveAnswers(type, _viewState.value.selectedAnswers)
        }
    }

    init {
        launch {
            // collectLatest drops work on an older emission when a newer one arrives, and null
            // emissions leave the state unchanged.
            service.getAnswerFlow(type).collectLatest { state ->
                if (state != null) updateState(state)
            }
        }
    }
}
