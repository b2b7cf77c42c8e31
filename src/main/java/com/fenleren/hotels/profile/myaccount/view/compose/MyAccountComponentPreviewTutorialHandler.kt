/*
 * Stateless receiver for TutorialAction values that ignores every action it is given.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.tutorial.TutorialAction

object MyAccountComponentPreviewTutorialHandler : (TutorialAction) -> Unit {
    override fun invoke(action: TutorialAction) = Unit
}
