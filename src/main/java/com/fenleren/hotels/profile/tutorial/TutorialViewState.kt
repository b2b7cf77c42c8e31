/*
 * Holds the tutorial's position and contents as an immutable value, and each method returns a
 * changed copy. Registered components are joined with the ordered descriptions to build the steps.
 * The index and showObligatory then select which component is on screen.
 */
package com.fenleren.hotels.profile.tutorial

data class TutorialViewState(
    val showTutorial: Boolean = false,
    val showSkipDialog: Boolean = false,
    val showObligatory: Boolean = false,
    private val index: Int = 0,
    private val allComponents: Map<TutorialComponentKey, TutorialComponentModel> = emptyMap(),
    private val tutorialDescriptions: List<TutorialDescriptionModel> = emptyList(),
    private val obligatoryDescription: TutorialDescriptionModel? = null,
) {

    /**
     * Recomputed on every copy; descriptions whose key has no registered component are dropped.
     */
    private val orderedComponents = tutorialDescriptions.mapNotNull { toModel(it) }

    /**
     * With no steps lastIndex is -1, so isLast is false unless the obligatory component is shown.
     */
    val isLast = showObligatory || index == orderedComponents.lastIndex
    val component = if (!showObligatory) orderedComponents.getOrNull(index) else {
        obligatoryDescription?.let { toModel(it) }
    }

    /**
     * With 3 steps, index 0 becomes 1; at index 2 the tutorial hides and the index resets to 0.
     */
    fun updateIndex() = copy(
        showTutorial = !isLast,
        index = if (!isLast) {
            index + 1
        } else {
            0
        }
    )

    fun addComponent(new: TutorialComponentModel) =
        copy(allComponents = allComponents.filterKeys { it != new.id } + (new.id to new))

    fun setDescriptions(
        newDescriptions: List<TutorialDescriptionModel>,
        description: TutorialDescriptionModel? = null
    ): TutorialViewState {
        return copy(
            tutorialDescriptions = newDescriptions,
            obligatoryDescription = description
        )
    }

    fun showObligatoryComponent() = copy(
        showObligatory = true,
        index = orderedComponents.lastIndex
    )

    fun initTutorial() = copy(
        showTutorial = orderedComponents.isNotEmpty(),
        showObligatory = false,
        index = 0,
    )

    private fun toModel(description: TutorialDescriptionModel) =
        allComponents[description.key]?.copy(
            title = description.title,
            description = description.description
        )
}
