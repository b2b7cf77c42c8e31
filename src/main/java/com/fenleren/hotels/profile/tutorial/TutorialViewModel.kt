/*
 * Drives the tutorial overlay: onAction routes each screen action to an immutable update of one
 * TutorialViewState, exposed read-only as viewState. Components and descriptions should be added
 * before StartTutorial, because the state shows only components that have both a description and a
 * registered model. Skipping the tutorial, or stepping past its last component, turns off
 * automatic display in the repository. Only a manual start is tracked.
 */
package com.fenleren.hotels.profile.tutorial

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.profile.myaccount.domain.repository.TutorialRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TutorialViewModel(
    private val tutorialRepository: TutorialRepository,
    private val tagManager: TagManager,
) : ViewModel() {

    /**
     * All changes go through update, so each transition is applied to the latest state.
     */
    private val _viewState: MutableStateFlow<TutorialViewState> = MutableStateFlow(
        TutorialViewState()
    )

    val viewState: StateFlow<TutorialViewState> = _viewState.asStateFlow()

    fun onAction(action: TutorialAction) {
        when (action) {
            is TutorialAction.StartTutorial -> startTutorial(action.isAutomatic)
            is TutorialAction.AddTutorial -> addTutorialComponent(action.component)
            is TutorialAction.AddTutorialDescription ->
                setTutorialDescription(action.components, action.obligatoryComponent)

            TutorialAction.OnSkipTutorial -> showSkipDialog()
            TutorialAction.OnAcceptSkip -> skipTutorial()
            TutorialAction.OnCancelSkip -> cancelSkipDialog()
            TutorialAction.OnNext -> showNextComponent()
        }
    }

    private fun startTutorial(isAutomatic: Boolean) {
        launch {
            _viewState.update { it.initTutorial() }
            // Automatic starts are not counted as clicks; only a user-triggered start sends
            // TutorialClickEvent.
            if (isAutomatic.not()) {
                tagManager.createAndTrack(TutorialClickEvent)
            }
        }
    }

    private fun addTutorialComponent(component: TutorialComponentModel) {
        _viewState.update { it.addComponent(component) }
    }

    private fun setTutorialDescription(
        descriptions: List<TutorialDescriptionModel>,
        obligatoryDescription: TutorialDescriptionModel?
    ) {
        _viewState.update { it.setDescriptions(descriptions, obligatoryDescription) }
    }

    private fun showSkipDialog() {
        _viewState.update { it.copy(showSkipDialog = true) }
    }

    private fun skipTutorial() {
        launch {
            // Skipping turns off automatic display and jumps straight to the obligatory component
            // instead of ending the tutorial.
            tutorialRepository.toggleShowTutorialAutomatically(false)
            _viewState.update { it.showObligatoryComponent() }
        }
    }

    private fun cancelSkipDialog() {
        _viewState.update { it.copy(showSkipDialog = false) }
    }

    private fun showNextComponent() {
        launch {
            _viewState.update { it.updateIndex() }
            // Once the tutorial has been finished, stop showing it automatically
            if (_viewState.value.showTutorial.not()) {
                tutorialRepository.toggleShowTutorialAutomatically(false)
            }
        }
    }
}
