/*
 * Holds a profile-completion card's progress, optional title and question cards, and works out two
 * display flags once, when the object is built.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletion

data class ProfileCompletionData(
    val completionProgress: Int,
    val title: String?,
    val questions: List<CompletionCardModel>,
    val initialProfileProgress: Int? = null,
) {
    /**
     * Maps each notification card to a CompletionCardModel, with its text used as the description;
     * a null profileCompletion or card list gives an empty list, and initialProfileProgress stays
     * null, so visible is false.
     */
    constructor(
        progress: Int,
        profileCompletion: ProfileCompletion?,
    ) :
        this(
            completionProgress = progress,
            title = profileCompletion?.title,
            questions = profileCompletion?.notificationCards?.map {
                CompletionCardModel(
                    id = it.id,
                    title = it.title,
                    description = it.text
                )
            }.orEmpty()
        )

    /**
     * Uses the current progress: for example, 99 shows the title and 100 hides it.
     */
    val showTitle: Boolean = completionProgress < PROFILE_COMPLETION_PERCENT

    /*
     * Don't show the component if profile completion is already 100%
     */
    val visible = initialProfileProgress?.let {
        initialProfileProgress < PROFILE_COMPLETION_PERCENT
    } ?: false

    companion object {
        const val PROFILE_COMPLETION_PERCENT = 100
    }
}
