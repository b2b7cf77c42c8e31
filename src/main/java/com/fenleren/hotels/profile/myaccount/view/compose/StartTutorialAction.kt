/*
 * Sends a newly built StartTutorial action to the tutorial handler each time this no-argument
 * callback runs.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.tutorial.TutorialAction

class StartTutorialAction(
    private val tutorialAction: (TutorialAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        tutorialAction(TutorialAction.StartTutorial())
    }
}
