/*
 * Closed set of tutorial actions covering start, registering components and descriptions, the
 * skip-confirmation choices, and advancing to the next step.
 */
package com.fenleren.hotels.profile.tutorial

sealed class TutorialAction {
    /**
     * isAutomatic defaults to false when omitted.
     */
    data class StartTutorial(val isAutomatic: Boolean = false): TutorialAction()
    data class AddTutorial(val component: TutorialComponentModel): TutorialAction()
    /**
     * obligatoryComponent is nullable, unlike the entries in components.
     */
    data class AddTutorialDescription(val components: List<TutorialDescriptionModel>, val obligatoryComponent: TutorialDescriptionModel?): TutorialAction()
    data object OnAcceptSkip: TutorialAction()
    data object OnCancelSkip: TutorialAction()
    data object OnSkipTutorial: TutorialAction()
    data object OnNext: TutorialAction()
}
