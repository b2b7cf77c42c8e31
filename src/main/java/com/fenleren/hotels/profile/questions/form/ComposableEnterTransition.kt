/*
 * Picks the enter animation for a question page from the shared form state's current page.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

class ComposableEnterTransition(private val state: ProfileQuestionsFormState) :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {

    /**
     * Page 0 gets null; any later page slides in leftward over a 700 ms tween.
     */
    override fun invoke(
        composable: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition? = if (state.page != 0) composable.slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        tween(700)
    ) else null
}
